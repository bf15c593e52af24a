/*
 * Searches from the Tekst zoeken tile, opens the first result's business card and checks its
 * contact fields, its knowledge, group and text-match boxes, and the dialogs two of those rows
 * open. The search word goes from the query field into the card request and then decides which
 * part of the text dialog is coloured. Each box's first child is a header, so the local rows
 * helper starts at child 1, and dialogs are found through their fragment tags.
 */
package com.nortavio.kennisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nortavio.kennisapp.filter.NiveauDialog;
import com.nortavio.kennisapp.filter.TextDialog;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A colleague's business card from a text search, and its knowledge and text dialogs. */
public class BusinessCardTest extends KennisTestBase {

	@Test
	public void cardFromTextSearchShowsContactKnowledgeAndColouredMatches() {
		ListScreen found = (ListScreen) tapTile(demoHome(), "Tekst zoeken");
		EditText query = (EditText) found.findViewById(R.id.edit_query);
		// A capital in the search word: the service and the colouring both ignore case.
		query.setText("Java");
		// The search action works like the keyboard's search key; settle then lets the request
		// finish and the result list fill.
		query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
		clickRow(found, 0);
		BuisinessCardScreen card = (BuisinessCardScreen) next(found);

		String call = lastCall();
		// The card request carries both the person's id and the search word, which the card's text
		// matches depend on.
		assertTrue(call, call.startsWith("BusinessCard2 ") && call.contains("1001") && call.contains("Java"));
		assertEquals("Anna de Vries", text(card, R.id.card_naam));
		assertEquals("Softwareontwikkelaar, Nortavio B.V.", text(card, R.id.card_employment));
		assertEquals("020-5550101", text(card, R.id.card_telefoon));
		assertEquals("06-12345601", text(card, R.id.card_mobiel));
		assertEquals("anna.devries@nortavio.nl", text(card, R.id.card_email));
		ViewGroup kennis = (ViewGroup) card.findViewById(R.id.card_niveau_box);
		// An entry without a level shows empty text, so its row reads "Engels: " with a trailing
		// space.
		assertEquals(Arrays.asList("Java-ontwikkeling: Senior", "Databases: Basis", "Engels: "), rows(kennis));
		// Child 1 is the first entry after the header, the Senior one, which shows 4 of 5 stars.
		RatingBar stars = (RatingBar) kennis.getChildAt(1).findViewById(R.id.list_item_star_bar);
		assertEquals(5, stars.getNumStars());
		assertEquals(4f, stars.getRating(), 0f);
		assertEquals(Arrays.asList("Sector: Zorg", "Afdeling: Ontwikkeling"),
				rows((ViewGroup) card.findViewById(R.id.card_groepen_box)));
		ViewGroup texts = (ViewGroup) card.findViewById(R.id.card_textmatch_box);
		assertEquals(Arrays.asList("Over mij: Ik bouw backends in Java en begeleid junior ontwikkelaars."),
				rows(texts));

		// Clicking the text row adds a TextDialog fragment; settle runs the transaction so the tag
		// lookup finds it.
		texts.getChildAt(1).performClick();
		settle();
		TextDialog textDialog = (TextDialog) card.getSupportFragmentManager().findFragmentByTag("TextDialog");
		Spanned shown = (Spanned) ((TextView) textDialog.getDialog().findViewById(R.id.dialog_toelichting))
				.getText();
		// Exactly one span: "Java" occurs once in the shown text, and the lower-case service data
		// still matched the capitalised query.
		ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
		assertEquals(1, spans.length);
		assertEquals("Java", shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0]))
				.toString());
		assertEquals(card.getResources().getColor(R.color.search_indicator), spans[0].getForegroundColor());
		// The text dialog is closed and settled before the knowledge row is clicked, so the next
		// lookup finds the level dialog.
		textDialog.dismiss();
		settle();

		kennis.getChildAt(1).performClick();
		settle();
		NiveauDialog niveaus = (NiveauDialog) card.getSupportFragmentManager().findFragmentByTag("NiveauDialog");
		assertEquals("Vakniveaus", niveaus.niveauSet.naam);
		ListView levels = (ListView) niveaus.getDialog().findViewById(R.id.list);
		// The level set has five entries, and the adapter reports the one at position 3 as
		// disabled.
		assertEquals(5, levels.getAdapter().getCount());
		assertFalse(levels.getAdapter().isEnabled(3));
		assertTrue(((TextView) niveaus.getDialog().findViewById(R.id.dialog_niveau_title)).getText().toString()
				.endsWith("Vakniveaus"));
	}

	/** "title: text" of each row of a box, after its header. */
	private static List<String> rows(ViewGroup box) {
		// Joins title and text of each row after the header, one string per row.
		List<String> out = new ArrayList<String>();
		for (int i = 1; i < box.getChildCount(); i++) {
			out.add(text(box.getChildAt(i), R.id.list_item_title) + ": " + text(box.getChildAt(i), R.id.list_item_text));
		}
		return out;
	}
}
