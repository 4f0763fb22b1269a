// Stand-in for AndEngine (not served here). Nothing is drawn, so there are no buffers.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
