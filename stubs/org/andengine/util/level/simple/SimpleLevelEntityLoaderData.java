// Stand-in for AndEngine (not served here).
package org.andengine.util.level.simple;

public class SimpleLevelEntityLoaderData {
}
