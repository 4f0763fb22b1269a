// Stand-in for AndEngine (not served here).
// The asset is SAX-parsed; each element goes to the loader registered for its name, and the entity
// returned is attached to the entity of its parent element.
package org.andengine.util.level.simple;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.level.EntityLoader;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SimpleLevelLoader {
	private final SimpleLevelEntityLoaderData mEntityLoaderData;
	private final Map<String, EntityLoader<SimpleLevelEntityLoaderData>> mEntityLoaders = new HashMap<>();

	public SimpleLevelLoader(VertexBufferObjectManager pVertexBufferObjectManager) {
		// The buffer manager is dropped here, while AndEngine keeps it in the loader data handed
		// to each entity loader.
		mEntityLoaderData = new SimpleLevelEntityLoaderData();
	}

	public void registerEntityLoader(EntityLoader<SimpleLevelEntityLoaderData> pEntityLoader) {
		for (String name : pEntityLoader.getEntityNames()) {
			mEntityLoaders.put(name, pEntityLoader);
		}
	}

	/** Any unregistered name, missing attribute or loader's exception aborts the load. */
	public void loadLevelFromAsset(AssetManager pAssetManager, String pAssetPath) {
		final Deque<IEntity> parents = new ArrayDeque<>();
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(String pUri, String pLocalName, String pQualifiedName, Attributes pAttributes) {
					EntityLoader<SimpleLevelEntityLoaderData> loader = mEntityLoaders.get(pQualifiedName);
					if (loader == null) {
						throw new IllegalArgumentException("Unexpected tag: '" + pQualifiedName + "'.");
					}
					IEntity parent = parents.peek();
					IEntity entity;
					try {
						entity = loader.onLoadEntity(pQualifiedName, parent, pAttributes, mEntityLoaderData);
					} catch (IOException e) {
						throw new IllegalStateException(e);
					}
					if (parent != null) {
						parent.attachChild(entity);
					}
					parents.push(entity);
				}

				@Override
				public void endElement(String pUri, String pLocalName, String pQualifiedName) {
					parents.pop();
				}
			});
		} catch (IOException | ParserConfigurationException | SAXException e) {
			throw new IllegalStateException("Could not load level: " + pAssetPath, e);
		}
	}
}
