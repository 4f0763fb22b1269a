// Stand-in for AndEngine (not served here).
package org.andengine.opengl.font;

public class FontManager {
}
