// Stand-in for AndEngine's SoundManager: the engine's owner of sounds; no sound comes out here.
package org.andengine.audio.sound;

public class SoundManager {
}
