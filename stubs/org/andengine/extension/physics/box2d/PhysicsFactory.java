// Stand-in for AndEngine (not served here).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.Entity;

public final class PhysicsFactory {
	public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	/** A box body of the entity's size, centred where the entity is. */
	public static Body createBoxBody(PhysicsWorld pPhysicsWorld, Entity pEntity, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef) {
		float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		// The entity's rotation is not applied here, unlike AndEngine, which turns the new body to
		// match it.
		bodyDef.position.set(pEntity.getX() / ratio, pEntity.getY() / ratio);
		Body body = pPhysicsWorld.createBody(bodyDef);
		PolygonShape box = new PolygonShape();
		box.setAsBox(pEntity.getWidth() / 2 / ratio, pEntity.getHeight() / 2 / ratio);
		pFixtureDef.shape = box;
		body.createFixture(pFixtureDef);
		box.dispose();
		return body;
	}
}
