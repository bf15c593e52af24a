/*
 * Builds small area trees by hand and checks the Gebied tree operations. removeIgnored removes
 * listed ids at any depth, and it also removes and flags a parent left with no children. findById
 * and findParentOf search depth first and return null for an id that is not in the tree.
 */
package com.nortavio.kennisapp.json.recieve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nortavio.kennisapp.KennisTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The area tree rules that walking, searching and adding knowledge rest on. */
public class GebiedTest extends KennisTestBase {

	@Test
	public void removeIgnoredPrunesNestedLevelsAndFlagsTheEmptiedParents() {
		Gebied root = area(1, area(10, area(101), area(102)), area(20, area(201)), area(30));
		// Trace: 101 and 102 go, which leaves 10 empty, so 10 goes too; 20 goes with its child
		// 201; only 30 remains.
		root.removeIgnored(new ArrayList<Integer>(Arrays.asList(101, 102, 20)));

		assertEquals(1, root.gebieden.size());
		assertEquals(30, root.gebieden.get(0).id);
		assertFalse(root.AllItemsAreBlacklisted);
		assertFalse(root.gebieden.get(0).AllItemsAreBlacklisted);

		Gebied ict = area(10, area(101));
		Gebied top = area(1, ict);
		top.removeIgnored(new ArrayList<Integer>(Arrays.asList(101)));
		assertTrue(ict.AllItemsAreBlacklisted);
		assertTrue(top.AllItemsAreBlacklisted);
		assertTrue(top.gebieden.isEmpty());
	}

	@Test
	public void findsDepthFirstAndTheDirectParent() {
		Gebied deep = area(7);
		Gebied ict = area(10, area(5, deep));
		Gebied root = area(1, ict, area(7));

		// Id 7 occurs twice. The one under 10 and 5 is returned, so the search goes through 10's
		// subtree before it looks at root's later children.
		assertSame(deep, root.findById(7));
		assertSame(root, root.findById(1));
		assertNull(root.findById(99));

		// The first 7 found lies under area 5, so 5 is reported as the parent, not root.
		assertSame(ict.gebieden.get(0), root.findParentOf(7));
		assertSame(root, root.findParentOf(10));
		assertNull(root.findParentOf(1));
		assertNull(root.findParentOf(99));
	}

	private static Gebied area(int id, Gebied... children) {
		Gebied g = new Gebied(id, "g" + id, null);
		// The helper relies on the constructor having already created the gebieden list.
		g.gebieden.addAll(Arrays.asList(children));
		return g;
	}
}
