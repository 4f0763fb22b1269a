// Stand-in for AndEngine (not served here).
package org.andengine.opengl.texture;

public class TextureManager {
}
