// Stand-in for AndEngine's MusicManager: the engine's owner of music; no sound comes out here.
package org.andengine.audio.music;

public class MusicManager {
}
