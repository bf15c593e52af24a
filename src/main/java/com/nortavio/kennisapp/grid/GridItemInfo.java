package com.nortavio.kennisapp.grid;

import com.nortavio.kennisapp.Screen;
import com.nortavio.kennisapp.types.GridItemType;

/**
 * Datacontainer for logic contained within the grid.
 * <br />
 * The field of this object are accessible through their getter, no setter here. This class must be built with the constructor using 
 * {@link com.nortavio.kennisapp.Screen}, which provides the needed resources, and the {@link com.nortavio.kennisapp.types.GridItemType}.
 */
public class GridItemInfo {
	//Data
	private String name;
	private GridItemType type;
	private int image;
	private int pressedImage;
	
	public GridItemInfo(Screen screen, GridItemType type) {
		name = type.getName(screen);
		this.type = type;
		this.image = type.getImage();
		this.pressedImage = type.getPressedImage();
	}
	
	public String getName() {
		return name;
	}
	
	public GridItemType getType() {
		return type;
	}
	
	public int getImage() {
		return image;
	}
	
	public int getPressedImage() {
		return pressedImage;
	}
}
