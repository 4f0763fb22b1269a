/*
 * Runs one playable level: createScene loads the saved high score, sets a transparent background,
 * builds the score HUD and a Box2D world, then parses an XML level asset whose entity types become
 * sprites and bodies with per-frame behaviour. Most of the game logic lives in those sprites'
 * onManagedUpdate overrides, which read and write shared scene flags (firstTouch,
 * gameOverDisplayed, islevelcomplete, canreload) instead of calling each other. Touches start the
 * run, make the player jump, advance to the next level, or hit the game-over buttons. The contact
 * listener counts the player's foot contacts and flags a fatal hit. Game over saves a better
 * score, vibrates and sometimes loads an interstitial ad.
 */
package com.miveren.flappydot.scene;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.miveren.flappydot.GameActivity;
import com.miveren.flappydot.base.BaseScene;
import com.miveren.flappydot.manager.ResourcesManager;
import com.miveren.flappydot.manager.SceneManager;
import com.miveren.flappydot.object.PlatformSprite;
import com.miveren.flappydot.object.Player;

import java.io.IOException;
import java.util.Iterator;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.SAXUtils;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.andengine.util.level.EntityLoader;
import org.andengine.util.level.simple.SimpleLevelEntityLoaderData;
import org.andengine.util.level.simple.SimpleLevelLoader;
import org.xml.sax.Attributes;

public class GameScene extends BaseScene implements IOnSceneTouchListener {
	
	/**
	 * Points for this run: each coin adds 10 and each platform2 passed adds 1. The HUD shows the
	 * score over a fixed total of 71.
	 */
	public int score=0;
	private HUD gameHUD;
	public Player player;
	
	private Text scoreText,gameOverText;
	int xxxsa=0;
	/**
	 * gameOverDisplayed gates input and scoring and drives the game-over buttons. firstTouch stays
	 * false until a tap starts the run; while it is false the moving platforms keep resetting and
	 * the tap hint blinks.
	 */
	private boolean gameOverDisplayed=false, firstTouch=false;
	/**
	 * Counts back presses; only the third one quits.
	 */
	public int backkeypresstimes=0;
	/**
	 * isloading blocks touches between a replay tap and the restart. The platform counters number
	 * platform2 and platform4 sprites in load order, and each PlatformSprite receives its number.
	 */
	private boolean isloading=false; public int platform2cnt=0; public int platform4cnt=0;
	/**
	 * Set by the replay and share buttons once their slide-in ends; game-over touches are ignored
	 * until then.
	 */
	public boolean canreload=false;
	/**
	 * Hit-box size for all three game-over buttons, copied from the replay button sprite. It stays
	 * zero until that button first finishes sliding, so no button can be hit before then.
	 */
	public float playsharebtnsWidth=0,playsharebtnsHeight=0;
	/**
	 * Set once the player passes x 7500; after that a tap loads the next level instead of jumping.
	 */
	public boolean islevelcomplete=false;
	int vibrms=30;int long_gap=20;

	long[] pattern = new long[]{0, vibrms, vibrms, vibrms, vibrms, vibrms, vibrms, vibrms, vibrms, vibrms, vibrms, vibrms, vibrms, vibrms, vibrms, vibrms, vibrms, vibrms, vibrms, vibrms, vibrms, long_gap};

	
	/**
	 * Created in createPhysics, which must run before loadLevel because the level loaders create
	 * bodies in it.
	 */
	private PhysicsWorld physicsWorld;
	
	private static final String TAG_ENTITY = "entity";
	private static final String TAG_ENTITY_ATTRIBUTE_X = "x";
	private static final String TAG_ENTITY_ATTRIBUTE_Y = "y";
	private static final String TAG_ENTITY_ATTRIBUTE_TYPE = "type";

	/**
	 * Declared as Object but holding Strings, so type.equals still compares by content.
	 */
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BACKGROUND1 = "background1";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_THEGROUND1 = "theground1";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM1 = "platform1";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM2 = "platform2";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM3 = "platform3";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM4 = "platform4";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COIN = "coin";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLAYER = "player";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_REPLAYBTN = "replaybtn";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_SHAREBTN = "sharebtn";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_RATEBTN = "ratebtn";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_TAP = "tap";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_LEVEL_COMPLETE_WINDOW = "levelCompleteWindow";


	/**
	 * Static so the best score survives scene reloads; it is refreshed from storage in
	 * createScene.
	 */
	public static int highscore=0;
	/**
	 * Static tile counter: each ground sprite captures its current value as its slot, so loadLevel
	 * resets it to zero before parsing.
	 */
	public static int thegroundcnt = 0;
	
	@Override
	public void createScene() {
		
		highscore=GameActivity.HighScore_Get();
		// Negative stored values are clamped to zero.
		if (highscore<1){highscore=0;}
		setOnSceneTouchListener(this);
		System.out.println("HighScore:"+highscore);
		// Order matters: the HUD must exist before level sprites can call addToScore, and the
		// physics world must exist before loadLevel builds bodies.
		createBackground();
		createHUD();
		createPhysics();
		loadLevel(SceneManager.getInstance().currentlevel);
		createGameOverText();
	}

	@Override
	public void onBackKeyPressed() {
		// The first two presses only count; the third tears everything down.
		backkeypresstimes++;
		if (backkeypresstimes>2){
			ResourcesManager.getInstance().unloadSplashScreen();
			ResourcesManager.getInstance().unloadMenuTextures();
			ResourcesManager.getInstance().unloadGameTextures();
			// The engine stops before myGarbageCollector queues body destruction, and the process
			// exits right after the activity finishes.
			engine.stop();
			engine.clearUpdateHandlers();
		    engine.clearDrawHandlers();
		    engine.onDestroy();
		    player = null;
			myGarbageCollector();
			activity.finish();
			System.exit(0);
			
		}
		
	}
	
	

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
		
		// Detaches the HUD and the chase target and puts the camera back at 400,240, so the next
		// scene starts from that view.
		camera.setHUD(null);
		camera.setChaseEntity(null);
		camera.setCenter(400, 240);
		
	}
	
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Only presses act; moves and releases fall through to return false.
		if (pSceneTouchEvent.isActionDown()) {
			if (!gameOverDisplayed) {
				if (!isloading) {
					// The run starts only while the player touches a surface (footContacts above
					// zero). Because firstTouch is set here, the same press falls into the next
					// block and also makes the player jump.
					if (!firstTouch && player.footContacts>0) {
						player.setRunning();
						firstTouch=true;
					}if (firstTouch) {
						if (islevelcomplete) {
							//load next level
							if (SceneManager.getInstance().currentlevel<3) {
								player=null;
								ResourcesManager.getInstance().unloadGameTextures();
								myGarbageCollector();
								SceneManager.getInstance().currentlevel++;
								SceneManager.getInstance().loadGameScene(engine);System.out.println("GC");
							}
						}else{
							// The sound plays only when jump reports success.
							if (player.jump()){
								ResourcesManager.getInstance().PlayJumpSound();
							}
						}
					}
				}
			}else{
				//menu touch
				
				System.out.println("TOUCH@:"+pSceneTouchEvent.getX()+" Y:"+pSceneTouchEvent.getY());
				if (!isloading && canreload) {
							//touched play again button
							if ( pSceneTouchEvent.getX()>camera.getCenterX()-100-(playsharebtnsWidth/2)  &&  pSceneTouchEvent.getX()<camera.getCenterX()-100+(playsharebtnsWidth/2)  &&  pSceneTouchEvent.getY()>camera.getCenterY()-80-(playsharebtnsHeight/2)   &&  pSceneTouchEvent.getY()<camera.getCenterY()-80+(playsharebtnsHeight/2)  ){
								// Set before the restart so a second tap is ignored;
								// RestartLevelGame clears it.
								isloading=true;
								RestartLevelGame();
							
						}else if ( pSceneTouchEvent.getX()>camera.getCenterX()+100-(playsharebtnsWidth/2)  &&  pSceneTouchEvent.getX()<camera.getCenterX()+100+(playsharebtnsWidth/2) && pSceneTouchEvent.getY()>camera.getCenterY()-80-(playsharebtnsHeight/2)   &&  pSceneTouchEvent.getY()<camera.getCenterY()-80+(playsharebtnsHeight/2) ){
							//sharegame
							System.out.println("@@ShareThis");
							if (gameOverDisplayed ) {ShareThis();}
						}else if ( pSceneTouchEvent.getX()>camera.getCenterX()-(playsharebtnsWidth/2)  &&  pSceneTouchEvent.getX()<camera.getCenterX()+(playsharebtnsWidth/2) && pSceneTouchEvent.getY()>camera.getCenterY()+25-(playsharebtnsHeight/2)   &&  pSceneTouchEvent.getY()<camera.getCenterY()+25+(playsharebtnsHeight/2) ){
							//rategame
							System.out.println("@@ShareThis");
							if (gameOverDisplayed ) {rateThis();}
						}
				}
				
			}
		}
		
		// Returning false leaves the event unconsumed.
		return false;
	}

	
	private void loadLevel(int levelID) {
		// SimpleLevelLoader parses the XML asset, calls the registered loader that matches each
		// element name, and attaches whatever that loader returns.
		final SimpleLevelLoader levelLoader = new SimpleLevelLoader(vbom);
		// Reset so platform numbering starts at 1 on every load.
		platform2cnt=0;platform4cnt=0;

		// Density 0, elasticity 0.01 and friction 0.5, shared by every platform body.
		final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.01f, 0.5f);
		
		thegroundcnt = 0;
		
		// Root element: its width and height bound the camera, so chasing the player never shows
		// space outside the level. Returning the scene makes it the parent of every entity.
		levelLoader.registerEntityLoader(new EntityLoader<SimpleLevelEntityLoaderData>("level") {
				public IEntity onLoadEntity(final String pEntityName, final IEntity pParent, final Attributes pAttributes, final SimpleLevelEntityLoaderData pSimpleLevelEntityLoaderData) throws IOException {
				final int width = SAXUtils.getIntAttributeOrThrow(pAttributes, "width");
				final int height = SAXUtils.getIntAttributeOrThrow(pAttributes, "height");
				camera.setBounds(0, 0, width, height); // here we set camera bounds
				camera.setBoundsEnabled(true);
				return GameScene.this;
			}
		});
		
		levelLoader.registerEntityLoader(new EntityLoader<SimpleLevelEntityLoaderData>(TAG_ENTITY) {
			public IEntity onLoadEntity(final String pEntityName, final IEntity pParent, final Attributes pAttributes, final SimpleLevelEntityLoaderData pSimpleLevelEntityLoaderData) throws IOException {
					final int x = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_X);
					final int y = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_Y);
					// A missing x, y or type attribute throws and aborts the load.
					final String type = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_TYPE);

					final Sprite levelObject;

				if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BACKGROUND1)) {
					levelObject = new Sprite(x, y, resourcesManager.background_region, vbom){
						@Override
						protected void onManagedUpdate(final float pSecondsElapsed) { 
						    super.onManagedUpdate(pSecondsElapsed); 
						    
						    // Re-pinned each frame with its left edge on the camera's left edge,
						    // so the background never scrolls.
						    setX((int) (camera.getXMin() +this.getWidth()/2));
						    }
					};
				
				} else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_THEGROUND1)) {
					levelObject = new Sprite(x, y, resourcesManager.theground_region, vbom){
						
						// Captured at construction, so ground tiles take slots 0, 1, 2 in file
						// order.
						int mygrcnt=thegroundcnt;
						
						// Grows by 3 each frame, sliding the tile left relative to the camera.
						float scrolloffset = 0;
						int tilestep=0;
						@Override
						protected void onManagedUpdate(final float pSecondsElapsed) { 
						   
							// Tiles overlap by 3 px. For a 403 px wide texture, tilestep is 400, so
							// tiles sit at xMin+200, xMin+600 and xMin+1000.
							tilestep = (int) ( this.getWidth()-3 );
							
						    super.onManagedUpdate(pSecondsElapsed); 
						    
						    // Tests the position set on the last frame. A tile more than 220 px
						    // left of the view jumps three tile widths right. With tilestep 400,
						    // slot 0 placed at xMin-223 (offset 423) gets offset -777 and is set
						    // to xMin+977. That overlaps slot 2, centred at xMin+577, by 3 px.
						    if (getX() < camera.getXMin()-220){
						    	scrolloffset-=tilestep*3;
						    }
						    
						    
						    
						    setX((int) (camera.getXMin()+ (tilestep/2)  + (tilestep * mygrcnt))-scrolloffset);
						    scrolloffset+=3;
						    // Ground height is fixed at y 50 whatever the level file says.
						    setY(50);
						    
						    }
					};
					thegroundcnt++;
				} else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM1)) {
					levelObject = new Sprite(x, y, resourcesManager.platform1_region, vbom);
					// Platforms 1 and 3 get static bodies with no connector, since they never
					// move.
					final Body body = PhysicsFactory.createBoxBody(physicsWorld, levelObject, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
					body.setUserData("platform1");
				} else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM2)) {
					
					platform2cnt++;
					PlatformSprite myspr = new PlatformSprite(x, y, resourcesManager.platform2_region, vbom, physicsWorld,TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM2,FIXTURE_DEF,platform2cnt){
						
						boolean scradded=false;
						@Override
						protected void onManagedUpdate(final float pSecondsElapsed) {
							
							 super.onManagedUpdate(pSecondsElapsed); 
							 // Scores 1, with a sound, on the first frame this visible platform's
							 // x is left of the player's. scradded keeps that to once per run.
							 if (isVisible() && !scradded && this.getX()<player.getX()){scradded=true;addToScore(1);ResourcesManager.getInstance().PlayPassObjSound();}
							 
							 // Before the first tap, including after a restart, this clears the
							 // pass flag and puts the platform back through resetposition.
							 if(!firstTouch){scradded=false;
								 this.resetposition();
							 }
							 
							// Once it falls below y -900 the platform is hidden and its body made
							// static, so it stops falling and can no longer score.
							if(this.getY()<-900 && this.isVisible()){
								this.setVisible(false);
								
								this.body.setType(BodyDef.BodyType.StaticBody);
							}
							
						}
					};
					levelObject = myspr;
					final Body body = PhysicsFactory.createBoxBody(physicsWorld, levelObject, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
					body.setUserData("platform2");
					myspr.body = body;
					// The connector copies body position, but not rotation, to the sprite each
					// step.
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(levelObject, body, true, false));
				}else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM4)) {
					
					platform4cnt++;
					PlatformSprite myspr = new PlatformSprite(x, y, resourcesManager.platform4_region, vbom, physicsWorld,TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM4,FIXTURE_DEF,platform4cnt){
						
						@Override
						protected void onManagedUpdate(final float pSecondsElapsed) {
							
							 super.onManagedUpdate(pSecondsElapsed); 
							 // onmanagedupdate runs only while the sprite is visible.
							 if (isVisible()){onmanagedupdate();}
							 
							 if(!firstTouch){
								 
								 
								 this.resetposition();}
							 
							if(this.getY()<-900 && this.isVisible()){
								this.setVisible(false);
								this.body.setType(BodyDef.BodyType.StaticBody);
							}
							
						}
					};
					levelObject = myspr;
					final Body body = PhysicsFactory.createBoxBody(physicsWorld, levelObject, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
					// Tagged "platform2" like the other moving platforms, so the contact listener
					// treats touching it as fatal too.
					body.setUserData("platform2");
					myspr.body = body;
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(levelObject, body, true, false));
				}else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM3)) {
					levelObject = new Sprite(x, y, resourcesManager.platform3_region, vbom);
					final Body body = PhysicsFactory.createBoxBody(physicsWorld, levelObject, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
					body.setUserData("platform3");
				} else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COIN)) {
					levelObject = new Sprite(x, y, resourcesManager.coin_region, vbom) {
						@Override
						protected void onManagedUpdate(final float pSecondsElapsed) { 
						    super.onManagedUpdate(pSecondsElapsed); 
						    // Uses a sprite overlap test, not a physics contact. The coin adds 10
						    // unless the game is over, then hides and stops updating so it cannot
						    // score again.
						    if(player.collidesWith(this)) {
						    	if (!gameOverDisplayed){addToScore(10);}
								this.setVisible(false);
								this.setIgnoreUpdate(true);
							}
						}
					};
					
					// Pulses forever from scale 1 to 1.3 over one second.
					levelObject.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(1, 1, 1.3f)));
				} else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLAYER)) {
					player = new Player(x, y, vbom, camera, physicsWorld)
					    {
					        @Override
					        public void onDie()
					        {

					        }

							@Override
							protected void onManagedUpdate(
									float pSecondsElapsed) {
								super.onManagedUpdate(pSecondsElapsed);
								
								// Past x 7500 the level counts as complete and the player's body
								// freezes.
								if (this.getX() > 7500){//lvl complete
									islevelcomplete=true;
									this.body.setType(BodyDef.BodyType.StaticBody);
								}

								// The contact listener sets mustdie on a platform2 hit; falling
								// below y 0 also ends the run. Ignoring further updates makes this
								// block run once. The body is frozen only in the fall case.
								if(this.getY() < 0 || mustdie) {
									if (!gameOverDisplayed ){
										ResourcesManager.getInstance().PlayGameOverSound();
										
										player.stopRunning();
										this.setIgnoreUpdate(true);												
										if (this.getY()<0){this.body.setType(BodyDef.BodyType.StaticBody);}
										
										displayGameOverText();
									}
								}
							}
					    };
					player.setScale(0.9f);
			
					levelObject=player;
				}else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_LEVEL_COMPLETE_WINDOW)) {levelObject = new Sprite(x, y, resourcesManager.level_complete_window, vbom) {
					
					
					@Override
					protected void onManagedUpdate(
							final float pSecondsElapsed) {
						super.onManagedUpdate(pSecondsElapsed);
						
						// On completion, shows the window once at the camera centre and freezes
						// the player. The window is hidden again whenever islevelcomplete is
						// false.
						if (islevelcomplete){
							if (!this.isVisible()){	
								player.body.setType(BodyDef.BodyType.StaticBody);
								this.setX(camera.getCenterX());
								this.setY(camera.getCenterY());
								this.setVisible(true);}
						}else if ( this.isVisible() ){this.setVisible(false);}
					}
				};
				
				// Starts hidden until the level is complete.
				levelObject.setVisible(false);
			}else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_REPLAYBTN)) {levelObject = new Sprite(x, y, resourcesManager.replaybtn_region, vbom) {
				// Distance left of its resting place. Each frame it shrinks by 1 plus a tenth of
				// itself (400, 359, 322.1, ...), so the button eases in.
				public float slideoffset=400f;
				public float movspd=1;
				@Override
				protected void onManagedUpdate(
						final float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					
					// Slides in only while the game is over. After a restart, the next frame
					// resets the offset, hides the button and clears canreload.
					if (gameOverDisplayed){
						if (slideoffset>0){
							slideoffset-=movspd+(slideoffset/10);
							// On the frame the offset drops below 1, the sprite size becomes the
							// hit-box size for all buttons. On the next frame the offset is
							// clamped to 0 and canreload lets menu touches through.
							if (slideoffset<1){
								playsharebtnsWidth=this.getWidth();
								playsharebtnsHeight=this.getHeight();
							}
						}else{
							
							slideoffset=0;
							canreload=true;	
						}
						this.setX(camera.getCenterX()-slideoffset-100);this.setY(camera.getCenterY()-80);
						this.setVisible(true);
					}else if ( this.isVisible()  ){slideoffset=400f;this.setX(camera.getCenterX()-slideoffset-100);this.setVisible(false);canreload=false;}
				}
			};
								
			}else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_RATEBTN)) {levelObject = new Sprite(x, y, resourcesManager.ratebtn_region, vbom) {
				public float slideoffset=400f;
				public float movspd=1;
				@Override
				protected void onManagedUpdate(
						final float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					
					if (gameOverDisplayed){
						if (slideoffset>0){
							slideoffset-=movspd+(slideoffset/10);
						}else{
							
							slideoffset=0;
						}
						// Its offset counts down like the others, but x is always the camera
						// centre, so this button appears in place at once at centre y plus 25.
						this.setX(camera.getCenterX());this.setY(camera.getCenterY()+25);
						this.setVisible(true);
					}else if ( this.isVisible()  ){slideoffset=400f;this.setX(camera.getCenterX()+slideoffset+100);this.setVisible(false);}
				}
			};
								
			
			}else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_SHAREBTN)) {levelObject = new Sprite(x, y, resourcesManager.sharebtn_region, vbom) {
				public float slideoffset=400f;
				public float movspd=1;
				@Override
				protected void onManagedUpdate(
						final float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					
					if (gameOverDisplayed){
						if (slideoffset>0){
							slideoffset-=movspd+(slideoffset/10);
						}else{
							
							slideoffset=0;
							canreload=true;
						}
						// Slides in from the right to centre x plus 100; reaching rest also sets
						// canreload.
						this.setX(camera.getCenterX()+slideoffset+100);this.setY(camera.getCenterY()-80);
						this.setVisible(true);
					}else if ( this.isVisible()  ){slideoffset=400f;this.setX(camera.getCenterX()+slideoffset+100);this.setVisible(false);canreload=false;}
				}
			};
								
			
			}else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_TAP)) {levelObject = new Sprite(x, y, resourcesManager.tap_region, vbom) {
				public boolean alphamovedown=true;
				public float alphaspeed=0.02f;
				@Override
				protected void onManagedUpdate(
						final float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					
					// Until the first tap the hint sits at scene position 400,275 and blinks.
					// Alpha falls by 0.02 per frame until it is below 0.35, then rises until it is
					// above 0.95, and repeats.
					if (firstTouch){
						this.setVisible(false);
					}else{
							this.setX(400);this.setY(275);
							this.setVisible(true);
							if (this.getAlpha()>0.95f){alphamovedown=true;}
							if (this.getAlpha()<0.35f){alphamovedown=false;}

							if (alphamovedown){this.setAlpha(this.getAlpha()-alphaspeed);}else{this.setAlpha(this.getAlpha()+alphaspeed);}
							
					}
				}
			};
								
			
			}else{
				// Any unknown type aborts the level load.
				throw new IllegalArgumentException();
			}

			// Culling skips drawing the sprite while it is off camera.
			levelObject.setCullingEnabled(true);
			return levelObject;
			}
			});

			// Level 2, for example, reads level/2.lvl from the app assets.
			levelLoader.loadLevelFromAsset(activity.getAssets(), "level/" + levelID +".lvl");
			System.out.println("LoadLevelComplete");
	}
	
	private void createGameOverText() {
		gameOverText = new Text(0, 0, resourcesManager.font, "EPIC FAIL!", vbom);
	}

	
	
	private void displayGameOverText() {
		// Stops following the player so the camera stays where the run ended; the text goes 100
		// above the camera centre.
		camera.setChaseEntity(null);
		gameOverText.setPosition(camera.getCenterX(), camera.getCenterY()+100);
		
		
		
		attachChild(gameOverText);
		gameOverDisplayed = true;
		// The score is saved only when beaten, so the stored high score never drops.
		if (score>highscore){
			System.out.println("Saving Score:"+score+";\tHighScore:"+highscore);
			highscore=score;
			GameActivity.HighScore_Save(highscore);
		}
		GameActivity.thisgameact.vibrator.vibrate(100);
		
		// gameovercount runs from 1 to 21, then wraps. An interstitial loads on the 1st, 12th and
		// 18th game over of each cycle of 21.
		if (gameovercount>20){gameovercount=0;}
		gameovercount++;
		if (gameovercount==1||gameovercount==12||gameovercount==18){
			System.out.println("===Game Over Count == 2");
			LoadInterstitial();
		}else{
			System.out.println("===Game Over Count=="+gameovercount);
		}
		
		
		
	}
	int gameovercount=0;
	public void LoadInterstitial(){
		// Posted to the activity's UI thread, since displayGameOverText is reached from a sprite
		// update on the engine's update thread.
		GameActivity.thisgameact.runOnUiThread(new Runnable() {

            @Override
            public void run() {
            	
            		GameActivity.thisgameact.myinterstitialAd.loadAd(GameActivity.thisgameact.adRequest);
               
            }
        });
		
	}
	public long tStart=0;
	private void resetallplatformpos(){
		
	}
	
	
	private void RestartLevelGame(){
		// Acts only while the game is over. Clearing gameOverDisplayed lets the button sprites
		// hide themselves and clear canreload on their next frame. Clearing firstTouch resets the
		// moving platforms and brings back the tap hint. isloading is released last so touches
		// work again.
		if (gameOverDisplayed){

			this.gameOverDisplayed = false;
			resetallplatformpos();
			player.resetposition(); 
			
			camera.setChaseEntity(player); 
			detachChild(gameOverText); 
			resetScore();
			this.firstTouch=false;
			this.isloading=false;
		}
		
		
	}
	
	
	private void createHUD() {
		gameHUD = new HUD();
		
		// The ten-character placeholder sets how many characters the text can hold; " 71/71" needs
		// six.
		scoreText = new Text(270, 400, resourcesManager.font, "0123456789", new TextOptions(HorizontalAlign.LEFT), vbom);
		// Anchored by its bottom-left corner at 270,400 on the HUD.
		scoreText.setAnchorCenter(0, 0);
		scoreText.setText("0/71");
		gameHUD.attachChild(scoreText);
		camera.setHUD(gameHUD);
		
	}
		
	
	
	
	private void createBackground() {
		setBackground(new Background(Color.TRANSPARENT));
	}

	public void resetScore() {
		score=0;
		// Rewrites the whole HUD text with the fixed /71 total.
		scoreText.setText(" " + score+"/71");
	}
	
	public void addToScore(int i) {
		score+=i;
		scoreText.setText(" " + score+"/71");
	}
	
	private void createPhysics() {
		// 60 fixed steps per second, with body sleeping off. Gravity of -30 replaces the
		// constructor's -17 at once, so -30 is what applies.
		physicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -17), false);
		physicsWorld.setContactListener(contactListener());
		physicsWorld.setGravity(new Vector2(0, -30));
		// Registered as an update handler so the world steps along with the scene.
		registerUpdateHandler(physicsWorld);
	}
	
	
	private ContactListener contactListener() {
		return new ContactListener() {
		
			@Override
			public void beginContact(Contact contact) {

				final Fixture x1 = contact.getFixtureA();
				final Fixture x2 = contact.getFixtureB();

				// Contacts in which either body has no user data are ignored.
				if(x1.getBody().getUserData() != null && x2.getBody().getUserData() != null) {
					
					// The player is checked only as fixture B. Each contact that begins raises
					// footContacts, with a touch sound, unless the game is over.
					if(x2.getBody().getUserData().equals("player") && !gameOverDisplayed ) {
						ResourcesManager.getInstance().PlayTouchSound();
						player.increaseFootContacts();
					}
					
					// Platform2 as fixture A touching the player kills the run on the player's
					// next update.
					if(x1.getBody().getUserData().equals("platform2") && x2.getBody().getUserData().equals("player") ) {
						player.mustdie=true;
					}
					
				}
			}

			@Override
			public void endContact(Contact contact) {
				final Fixture x1 = contact.getFixtureA();
				final Fixture x2 = contact.getFixtureB();

				if(x1.getBody().getUserData() != null && x2.getBody().getUserData() != null) {
					
					// Decrements for every ended player contact, even during game over.
					if(x2.getBody().getUserData().equals("player")) {
						player.decreaseFootContacts();
					}
					
				}
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
		};
	}
	
	
	
	public void ShareThis(){
		GameActivity.thisgameact.runOnUiThread(new Runnable() {

	            @Override
	            public void run() {

	        
	            	
		            // Sends a plain-text share of the store listing through a chooser.
		            Intent myintent = new Intent();
		            myintent.setAction(Intent.ACTION_SEND);
		            myintent.setType("text/plain");
		            myintent.putExtra(Intent.EXTRA_TEXT,"https://market.android.com/details?id=com.miveren.flappydot");
		                 
		            GameActivity.thisgameact.startActivity(Intent.createChooser(myintent, "Share"));
	               
	            	 
	          
	            	
	            }});

	}
	
	
	public void rateThis(){
		GameActivity.thisgameact.runOnUiThread(new Runnable() {

            @Override
            public void run() {

           
            		// Opens the store listing through a chooser.
            		Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.miveren.flappydot"));
                    GameActivity.thisgameact.startActivity(Intent.createChooser(intent,"Rate"));
            	
            	
              
               
            }
        });

}
	
	
	
	
	
	public void myGarbageCollector(){
		// Each body's destruction is queued on the update thread rather than done during
		// iteration; a failure for one body is printed and skipped.
		final Iterator<Body> allMyBodies = physicsWorld.getBodies();
		    
		    while (allMyBodies.hasNext()){
		    try{
		        final Body myCurrentBody = allMyBodies.next();
		        engine.runOnUpdateThread(new Runnable(){
		        public void run()
		        {
		        	physicsWorld.destroyBody(myCurrentBody);
		        }});
		        }catch(Exception e){System.out.println("SPK - THE BODY DOES NOT WANT TO DIE" + ": " + e);}
		      }
	    }

	
}
