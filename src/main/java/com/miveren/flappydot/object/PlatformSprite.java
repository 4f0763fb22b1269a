package com.miveren.flappydot.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public abstract class PlatformSprite extends Sprite
{

	private float initposx = 0;
	private float initposy = 0;
	private int platformid = 0;
	private float movingvelocity = 2;
	private float yvelocity = movingvelocity; // the speed at which platforms will move, based on the platform's ID
	private boolean movingup = true;
	public Body body;

	public MassData mymass = new MassData();

	private Object tagentity;
	FixtureDef myFIXTURE_DEF;

	public PlatformSprite(float pX, float pY, ITextureRegion textreg, VertexBufferObjectManager vbo, PhysicsWorld physicsWorld, Object tagent, FixtureDef gFIXTURE_DEF, int sprcnt) {
		super(pX, pY, textreg, vbo);

		tagentity = tagent;
		myFIXTURE_DEF = gFIXTURE_DEF;
		initposx = pX;
		initposy = pY;
		platformid = sprcnt;
	}

	public void resetposition() {
		setVisible(true);
		// The body is made static again, so it stays put until something changes its type.
		body.setType(BodyDef.BodyType.StaticBody);
		// Pixel positions are divided by 32 to give physics units. The angle is reset to 0.
		body.setTransform(initposx / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT, initposy / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT, MathUtils.degToRad(0));
	}

	/**
	 * Only the platform whose id equals targetId is changed. The loops run in order and the last
	 * match wins, so any id divisible by 3 ends at +1 even if divisible by 4 (12 gives 3, not 6).
	 * Id 0 matches every loop and gets 3. Ids of 100 or more keep the normal speed.
	 */
	private void setvelocity(int targetId) {
		//set the initial velocity for each platform based on its ID
		if (platformid == targetId) {
			yvelocity = movingvelocity; // normal speed

			// every second platform keeps normal speed
			for (int ik = 0; ik < 100; ik += 2) {
				if (platformid == ik) {
					yvelocity = movingvelocity; // normal speed
				}
			}

			// make every fourth platform fast as ...
			for (int ik = 0; ik < 100; ik += 4) {
				if (platformid == ik) {
					yvelocity = movingvelocity + 4;
				}
			}

			// make every third platform a little faster
			for (int ik = 0; ik < 100; ik += 3) {
				if (platformid == ik) {
					yvelocity = movingvelocity + 1;
				}
			}
		}
	}

	// Moves the body (its PhysicsConnector moves the sprite) up and down at the speed of this platform's
	// id, in metres a second: down once its top reaches 480, up once its bottom reaches 0.
	public void onmanagedupdate()
	{
		setvelocity(platformid);
		if (getY() + getHeight() / 2 >= 480) {
			movingup = false;
		} else if (getY() - getHeight() / 2 <= 0) {
			movingup = true;
		}
		body.setType(BodyDef.BodyType.KinematicBody);
		body.setLinearVelocity(0, movingup ? yvelocity : -yvelocity);
	}



}
