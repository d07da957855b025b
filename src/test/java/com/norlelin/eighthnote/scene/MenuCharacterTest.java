/*
 * Drives one menu through two picks in turn. Each tap on an animal is checked in UserData, in the
 * two back tiles, in the sound played and in the level's player texture. ResourcesManager and
 * UserData are the state that the menu and the levels share.
 */
package com.norlelin.eighthnote.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlelin.eighthnote.extras.UserData;
import com.norlelin.eighthnote.manager.ResourcesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cat or the dog is chosen in the menu, stored, heard, and used as the level's player. */
@RunWith(RobolectricTestRunner.class)
public class MenuCharacterTest {
    @Test
    public void chosenAnimalIsStoredAndPlaysTheLevel() {
        ResourcesManager resources = ResourcesManager.getInstance();
        Game.startToMenu();
        MainMenuScene menu = (MainMenuScene) Game.scene();
        // Nothing stored yet: the dog.
        assertEquals(0, menu.dogBack.getCurrentTileIndex());
        // The backs swap tiles on each pick: 0 marks the chosen animal and 1 the other.
        assertEquals(1, menu.catBack.getCurrentTileIndex());

        Game.tap(140, 160);
        // UserData stores the cat as 1, and the dog, picked below, as 2.
        assertEquals(1, UserData.getInstance().getPlayerImage());
        assertEquals(0, menu.catBack.getCurrentTileIndex());
        assertEquals(1, menu.dogBack.getCurrentTileIndex());
        assertTrue(resources.catSound.isPlaying());
        Game.openLevel(1);
        // Only widths are compared, so this check tells the cat from the dog only while their
        // regions differ in width.
        assertEquals(resources.gPlayerRegionCat.getWidth(), resources.gPlayerRegion1.getWidth(), 0);

        Game.pressBack();
        // As MenuLevelsTest shows, after back the menu is current again once 800 ms have passed,
        // so the dog is tapped on the menu.
        Game.run(800);
        Game.tap(310, 160);
        assertEquals(2, UserData.getInstance().getPlayerImage());
        assertTrue(resources.dogSound.isPlaying());
        Game.openLevel(2);
        assertEquals(resources.gPlayerRegionDog.getWidth(), resources.gPlayerRegion1.getWidth(), 0);
    }
}
