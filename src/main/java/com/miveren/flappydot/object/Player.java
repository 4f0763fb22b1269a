/*
 * An animated player sprite driven by a Box2D body. The constructor builds a box body with fixed
 * rotation and a mass of 400, registers a connector that moves the sprite with the body, updates
 * the camera and calls the abstract onDie once the sprite's Y reaches 0, then makes the camera
 * chase it. Running and jumping each set one velocity axis and keep the other, foot contacts
 * switch between the run and fly animations, and resetposition returns the body to the saved start
 * point.
 */
package com.miveren.flappydot.object;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.miveren.flappydot.manager.ResourcesManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public abstract class Player extends AnimatedSprite
{

	public Body body;
	public boolean canRun = false;
	public boolean istouch = false;
	/**
	 * The contact methods below only ever set this to 0 or 1; it is not a running count.
	 */
	public int footContacts = 0; //how many feet are on the ground at the moment
	private float initposx = 0;
	private float initposy = 0;

	public MassData mymass = new MassData();

	float runspeed = 3.5f;
	float jumpsize = 5.6f;

	private int currentjumps = 0;
	private int maxjumps = 1; //max number of mid air jumps player can have

	final long[] PLAYER_ANIMATE = new long[]{100, 100, 100};
	final long[] PLAYER_ANIMATE_FLY = new long[]{50, 50};
	public boolean mustdie = false;


	public Player(float pX, float pY, VertexBufferObjectManager vbo, Camera camera, PhysicsWorld physicsWorld)
	{
		super(pX, pY, ResourcesManager.getInstance().player_region, vbo);
		createPhysics(camera, physicsWorld);
		camera.setChaseEntity(this);

		initposx = pX;	// SAVE OUT INITIAL POSITIONS THIS IS USED WHEN WE RESET THE LEVEL.
		initposy = pY;

		mustdie = false;
	}

	public void resetposition() {
		mustdie = false;
		stopRunning();
		// Box2D works in metres, so the saved pixel position is divided by the default
		// pixel-to-metre ratio.
		body.setTransform(initposx / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT, initposy / PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT, MathUtils.degToRad(0));
		footContacts = 0;
		body.setType(BodyDef.BodyType.DynamicBody);
		this.setIgnoreUpdate(false);
	}

	private void createPhysics(final Camera camera, PhysicsWorld physicsWorld)
	{
		body = PhysicsFactory.createBoxBody(physicsWorld, this, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(0, 0, 0));
		body.setUserData("player");
		body.setFixedRotation(true);

		// The flags make the sprite follow the body's position but not its rotation.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false)
		{
			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				super.onUpdate(pSecondsElapsed);
				camera.onUpdate(0.1f);

				// This runs on every physics update while Y stays at or below 0, so onDie can be
				// called many times.
				if (Player.this.getY() <= 0)
				{
					Player.this.onDie();
				}
			}
		});

		// Mass is set explicitly because the fixture was created with zero density.
		mymass.mass = 400.0f;
		body.setMassData(mymass);
	}

	public abstract void onDie();

	public void setRunning()
	{
		canRun = true;
		animate(PLAYER_ANIMATE, 0, 2, true);
		if (canRun)
		{
			// The current vertical velocity is kept so starting to run does not cancel a jump or
			// fall.
			body.setLinearVelocity(new Vector2(runspeed, body.getLinearVelocity().y));
		}
	}

	public void stopRunning()
	{
		body.setLinearVelocity(new Vector2(0, 0)); //make all the velocities reset to 0!
	}

	public void decrementcurrjumpsc() {
	}

	public boolean jump()
	{
		boolean result = false;
		// No jump count is checked, so this replaces the vertical velocity with jumpsize each time
		// while Y is under 490.
		if (getY() < 490) { //only jump if on screen!
			body.setLinearVelocity(new Vector2(body.getLinearVelocity().x, jumpsize));
			result = true;
		}
		return result;
	}

	public void increaseFootContacts()
	{
		footContacts = 1;
		animate(PLAYER_ANIMATE, 0, 2, true);
	}

	public void decreaseFootContacts()
	{
		footContacts = 0;
		// Plays frames 1 to 2 once, while landing loops frames 0 to 2.
		animate(PLAYER_ANIMATE_FLY, 1, 2, false);
	}

}
