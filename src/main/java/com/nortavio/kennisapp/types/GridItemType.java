package com.nortavio.kennisapp.types;

import com.nortavio.kennisapp.R;
import com.nortavio.kennisapp.Screen;

/**
 * The tiles of the home grid. Each has the id of the server's Permissie that opens it, its name and
 * its idle and pressed image.
 */
public enum GridItemType {
	SEARCH(1, R.string.title_zoeken, R.drawable.grid_image_search, R.drawable.grid_image_search_pressed),
	TEXTSEARCH(2, R.string.title_textsearch, R.drawable.grid_image_textsearch, R.drawable.grid_image_textsearch_pressed),
	BENCHMARK(3, R.string.title_benchmarks, R.drawable.grid_image_benchmark, R.drawable.grid_image_benchmark_pressed),
	KENNIS(4, R.string.title_kennis, R.drawable.grid_image_kennis, R.drawable.grid_image_kennis_pressed),
	PROFIEL(5, R.string.title_profiel, R.drawable.grid_image_profiel, R.drawable.grid_image_profiel_pressed),
	BERICHTEN(6, R.string.title_berichten, R.drawable.grid_image_berichten, R.drawable.grid_image_berichten_pressed),
	SETTINGS(7, R.string.title_intellingen, R.drawable.grid_image_settings, R.drawable.grid_image_settings_pressed),
	SHARE(8, R.string.title_deel, R.drawable.grid_image_share, R.drawable.grid_image_share_pressed);

	private final int permissieId;
	private final int nameId;
	private final int image;
	private final int pressedImage;

	GridItemType(int permissieId, int nameId, int image, int pressedImage) {
		this.permissieId = permissieId;
		this.nameId = nameId;
		this.image = image;
		this.pressedImage = pressedImage;
	}

	/**
	 * The tile that a Permissie id opens, or null for an id without a tile.
	 */
	public static GridItemType fromPermissieId(int id) {
		for (GridItemType type : values()) {
			if (type.permissieId == id) {
				return type;
			}
		}
		return null;
	}

	public String getName(Screen screen) {
		return screen.getString(nameId);
	}

	public int getImage() {
		return image;
	}

	public int getPressedImage() {
		return pressedImage;
	}
}
