/*
 * Runs one level of a shooter on a full-screen canvas: a grid of enemies loaded from a level file
 * moves down while the player fires bullets upward and catches or dodges objects that the enemies
 * drop. Game logic is driven from paint, which draws every object list and then runs the bullet,
 * falling-object and enemy collision checks, so each repaint is one game step. Ending a level or
 * the game first sets state to 2, which shows a full-screen ad. advertisementsCallBack then
 * carries out the pending nextAction (1 game over, 2 back to the main canvas, 3 next level) and
 * resets both fields to 0. Bullets, explosions, falling objects and floating texts live in fixed
 * arrays where null marks a free slot.
 */
package game;

import MelnoVio.ApplicationMidlet;
import MelnoVio.CommanFunctions;
import MelnoVio.Constants;
import MelnoVio.MainCanvas;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obsatra.Advertisements;
import obsatra.AdvertisementsListner;

public class MainSkyCanvas extends Canvas implements CommandListener, AdvertisementsListner
{
	private Image backButtonImage = null;
	private Image backgroundImage = null;
	private Image tryAgainImage = null;
	private Image nextLevelImage = null;

	private Player player;

	private Enemy enemies[];
	/**
	 * Sizes both the bullet array and the explosion animation array.
	 */
	private int maxBullets = 10;
	private int maxFallingObjects = 10;
	private Bullet bullets[];
	private FallingObject fallingObjects[];
	private int maxFlyingInfos = 10;
	private ShowFlyingInfo flyingInfos[] = new ShowFlyingInfo[maxFlyingInfos];

	public static int screenheight;

	public static int screenwidth;

	/**
	 * Grid dimensions; each level file must give at least rows rows of columns cells.
	 */
	private int columns = 9;

	private int rows = 6;

	/**
	 * columns times rows, so 54 slots. Each enemy slot keeps its grid cell's index even when that
	 * cell is empty.
	 */
	private int enemyCount;

	/**
	 * Default size used when the screen matches no size branch in the constructor. For example,
	 * 240 by 360 keeps 27 by 25.
	 */
	private int enemyWidth = 27;

	private int enemyHeight = 25;

	private int startX = 0;

	private int enemyX = 0;

	private int enemyY = 0;

	private Font bigFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

	private Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	private Timer timer;
	private BlasterTimer blasterTimer;
	private int fallingObjectType;

	private boolean gameOver = false;

	private int score;

	private int level = 0;

	private int life = 3;

	/**
	 * 2 while a full-screen ad is pending before nextAction runs, 0 during normal play.
	 */
	private int state = 0;

	/**
	 * Action to run after the ad: 1 ends the game, 2 opens the main canvas, 3 loads the next
	 * level.
	 */
	private int nextAction = 0;

	/**
	 * Set true on every paint, and false when the game ends, a level is cleared or play returns to
	 * the main canvas.
	 */
	public static boolean isTimerRunning = false;

	private Advertisements advertisements;

	/**
	 * Static handle to the most recently built canvas, assigned first thing in the constructor.
	 */
	public static MainSkyCanvas mainSkyCanvas; 
	private Animation animations[];
	private int explosionX;
	private int explosionY;

	//load level files
	private String levelFiles[] = { "/Level/level_1.txt", "/Level/level_2.txt",
			"/Level/level_3.txt", "/Level/level_4.txt", "/Level/level_5.txt",
			"/Level/level_6.txt" , "/Level/level_7.txt"};
	private LevelManager levelManager;
	/**
	 * Grid from the current level file, indexed by row then column; a cell equal to 1 places an
	 * enemy.
	 */
	public int levelData[][];
	private Command backCommand;
	
	/**
	 * Sizes enemies to the screen, loads and scales images, starts the timer and builds level 0.
	 * The ad helper is created before the player, because the player's start y and the enemies'
	 * top row depend on the ad heights.
	 */
	public MainSkyCanvas()
	{
		mainSkyCanvas = this;
		setFullScreenMode(true);
		// initilise all the arrays----------------------------------------------------------------------------------

		bullets = new Bullet[maxBullets];
		// Explosion animations share maxBullets as their capacity.
		animations = new Animation[maxBullets];

		// set device height width --------------------------------------
		screenwidth = getWidth();
		screenheight = getHeight();

		// set advertisement area -----------------------------------------
		advertisements = Advertisements.getInstanse(ApplicationMidlet.midlet,
				screenwidth, screenheight, this, this,
				ApplicationMidlet.adCheckValue);

		// set default enemy size --------------------------------------------
		if (screenheight < 208 && screenwidth < 176)
		{
			// 128*160
			enemyHeight = 15;
			enemyWidth = 15;
		}
		else if (screenheight < 320 && screenwidth < 240)
		{
			// 208*208
			enemyHeight = 20;
			enemyWidth = 20;
		}
		else if (screenheight == 320 && screenwidth == 240)
		{
			// 240*320
			enemyHeight = 25;
			enemyWidth = 25;
		}
		else if (screenheight == 400 && screenwidth == 240)
		{
			// 240*400
			enemyHeight = 30;
			enemyWidth = 25;
		}
		else if (screenheight > 320 && screenwidth > 240)
		{
			// 320*480 and above
			enemyHeight = 40;
			enemyWidth = 40;
		}
		// ------------------------------------------------------------------------------------------------------------------------------------
		enemyCount = columns * rows;
		enemies = new Enemy[enemyCount];
		fallingObjects = new FallingObject[maxFallingObjects];
		player = new Player(this,advertisements.getBottomAddHeight());

		timer = new Timer();
		blasterTimer = new BlasterTimer(this);
		// BlasterTimer runs on this Timer every 500 ms, starting immediately.
		timer.schedule(blasterTimer, 0, 500);
// set game controls images-----------------------------------------------------------------------------------
		try
		{
			backButtonImage = Image.createImage("/templateRes/back.png");
			// Screens 128 wide or less get a smaller back button, 12% by 5% of the screen instead
			// of 25% by 12%.
			if (screenwidth <= 128)
			{
				backButtonImage = CommanFunctions.scale(backButtonImage,
						CommanFunctions.getPercentage(screenwidth, 12),
						CommanFunctions.getPercentage(screenheight, 5));
			}
			else
			{
				backButtonImage = CommanFunctions.scale(backButtonImage,
						CommanFunctions.getPercentage(screenwidth, 25),
						CommanFunctions.getPercentage(screenheight, 12));
			}
			backgroundImage = Image.createImage("/templateRes/Background.png");
			backgroundImage = CommanFunctions.scale(backgroundImage,
					screenwidth, screenheight);
			tryAgainImage = Image.createImage("/templateRes/Try-again.png");
			tryAgainImage = CommanFunctions.scale(tryAgainImage, CommanFunctions
					.getPercentage(screenwidth, 25), CommanFunctions
					.getPercentage(screenheight, 12));
			nextLevelImage = Image.createImage("/templateRes/Next-Levels.png");
			nextLevelImage = CommanFunctions.scale(nextLevelImage,
					CommanFunctions.getPercentage(screenwidth, 25),
					CommanFunctions.getPercentage(screenheight, 12));
		}
		catch (Exception e)
		{
			// A failed load leaves this image and the ones after it at null.
			e.printStackTrace();
		}
//----------------------------------------------------------------------------------------------------------
		levelManager = new LevelManager();
		levelData = levelManager.loadLevel(levelFiles[level], columns, rows);
		initEnemies();
		// When isNokiaAsha501 is true, a BACK command stands in for the drawn back button and goes
		// through commandAction.
		if(ApplicationMidlet.isNokiaAsha501())
		{
			backCommand =new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}
	}

	/**
	 * Lays out the enemy grid centred horizontally, starting just below the top ad. On a 240-wide
	 * screen with 25-wide enemies, startX is (240 - 225) / 2 = 7. The slot index is row * columns
	 * + column, and it advances even for empty cells. Slots for 0 cells are not touched, so
	 * callers clear the enemies first.
	 */
	private void initEnemies()
	{
		
		startX = (screenwidth - (enemyWidth * columns)) / 2;
		enemyX = startX;
		enemyY = advertisements.getTopAddHeight();
		
		int enemyIndex = 0;
		for (int i = 0; i < rows; i++)
		{
			for (int j = 0; j < columns; j++)
			{

				if (levelData[i][j] == 1)
				{
					enemies[enemyIndex] = new Enemy(this, enemyX, enemyY, 0);
				}
				enemyX += enemyWidth;
				enemyIndex++;
			}
			enemyY += enemyHeight;
			enemyX = startX;
		}
	}

	/**
	 * Applies a caught object to the player's lives: type 1 adds a life, and any other type
	 * removes one. A floating text appears at the player. Types come from randam(0, 4), which
	 * gives 0 to 3, so one type in four is a life up. The slot is freed so each object counts
	 * once.
	 */
	private void checkFallingCollisions()
	{

		for (int j = 0; j < maxFallingObjects; j++)
		{
			if (fallingObjects[j] != null)
			{
				if (player.getSprite().collidesWith(
						fallingObjects[j].getSprite(), true))
				{
					fallingObjects[j].deletSprite();
					int type = fallingObjects[j].getType();
					if (type == 1)
					{
						life += 1;
						genrateFInfo(player.getXcord(), player.getYcord(),
								"Life up", 0x990099);
					}
					else
					{
						life -= 1;
						genrateFInfo(player.getXcord(), player.getYcord(),
								"Life down", 0xff0033);
					}
					fallingObjects[j] = null;
				}
			}
		}
	}

	/**
	 * Requests the game-over ad when the player touches any enemy or lives have reached 0. It only
	 * sets state and nextAction; advertisementsCallBack sets gameOver later.
	 */
	private void checkEnemyCollisions()
	{
		for (int j = 0; j < enemyCount; j++)
		{
			if (enemies[j] != null)
			{
				if (player.getSprite().collidesWith(enemies[j].getSprite(), true))
				{
					state = 2;
					nextAction = 1;
				}
			}
			if(life==0)
			{
				state = 2;
				nextAction = 1;
			}
		}
	}

	// ----------------------------------------------------------------------
	private int enemiesRemaining = 0;

	/**
	 * Sets enemiesRemaining to 1 if any enemy slot is occupied and to 0 when the grid is empty.
	 * paint uses 0 to show the next-level prompt, and keyPressed uses it to allow advancing.
	 */
	public void nexLevel()
	{
		enemiesRemaining = 0;
		for (int j = 0; j < enemyCount; j++)
		{
			if (enemies[j] != null)
			{
				enemiesRemaining = 1;
			}
		}
	}

	/**
	 * Moves every live enemy down by (level + 1) * 2 pixels per call. The outer loop only acts on
	 * its last pass, where z equals level + 1, so level 2 gives 6 pixels. An enemy whose y reaches
	 * the screen height minus its own height and the player's height requests the game-over ad
	 * instead of moving.
	 */
	public void moveEnemy() 
	{
		for (int z = 1; z < (level + 1) + 1; z++) 
		{
			if (level + 1 == z) 
			{
				for (int j = 0; j < enemyCount; j++) 
				{
					if (enemies[j] != null) 
					{
						if (enemies[j].getYCord() < screenheight
								- enemies[j].getSprite().getHeight()
										- player.getPlayerHeight()
							) 
							{
							enemies[j].setyCord(enemies[j].getYCord() + z * 2);
						} 
						else 
						{
							state = 2;
							nextAction = 1;
						}
					}
				}
			}
		}
	}

	/**
	 * Each bullet destroys at most one enemy. On a hit the bullet slot is freed, 10 is added to
	 * the score and the inner loop breaks.
	 */
	private void checkBulletCollisions()
	{
		for (int j = 0; j < maxBullets; j++)
		{
			if (bullets[j] != null)
			{
				for (int i = 0; i < enemyCount; i++)
				{
					if (enemies[i] != null)
					{
						if (bullets[j].getSprite().collidesWith(
								enemies[i].getSprite(), true))
						{
							
							// The enemy position is saved before the slot is cleared, because
							// generateanimation reads explosionX and explosionY.
							explosionX = enemies[i].getXCord();
							explosionY = enemies[i].getYCord();;
							enemies[i].deleteSprite();
							enemies[i] = null;
							generateanimation();
							bullets[j] = null;
							score += 10;
							break;
						}
					}
				}
			}
		}
		
	}
	/**
	 * Puts an explosion at the saved enemy position in the first free slot. If all maxBullets
	 * slots are busy, the explosion is skipped.
	 */
	public void generateanimation()
	{
		for (int i=0;i<maxBullets;i++)
		{
			if (animations[i]==null)
			{
				animations[i]=new Animation(explosionX,explosionY);
				break;
			}
		}
	}
	/**
	 * Frees an animation once its y passes the bottom of the screen.
	 */
	public  void drawAnimation(Graphics g)
	{
		for (int i=0;i<maxBullets;i++)
		{
			if (animations[i]!=null)
			{
				animations[i].paint(g);
				if (animations[i].getY()>screenheight)
				{
					animations[i]=null;
				}
			}
		}
	}
	/**
	 * One game step. It draws the status line, bullets, player, enemies, texts, explosions and
	 * falling objects, then runs the collision checks, whose results show on the next repaint. In
	 * state 2 the game is covered by the background and a full-screen ad. Otherwise it draws the
	 * banner ads, the back control and any game-over or next-level screen.
	 */
	protected void paint(Graphics g)
	{
		// Marks this canvas as shown, so advertisementsCallBack handles callbacks here instead of
		// forwarding them to the main canvas.
		ApplicationMidlet.midlet.shownCanvas=2;
		g.setFont(smallFont);
		isTimerRunning = true;
		// enemyY is reused here as the y of the status line just below the top ad.
		enemyY = advertisements.getTopAddHeight();
		g.drawImage(backgroundImage, 0, 0, 0);
		g.setColor(0xffffff);
		g.drawString(("level") + level, 0, enemyY, Graphics.TOP
				| Graphics.LEFT);
		g.drawString(("life") + life, screenwidth / 2, enemyY, Graphics.TOP
				| Graphics.HCENTER);
		g.drawString(("Score") + score, screenwidth, enemyY,Graphics.TOP|Graphics.RIGHT);
		// The player is pinned above the bottom ad on every frame, so only its x changes during
		// play.
		player.setYCord(screenheight - player.getPlayerHeight()
				- advertisements.getBottomAddHeight());
		drawBullets(g);
		player.doPaint(g);
		paintEnemies(g);
		drawFInfo(g);
		drawAnimation(g);
		drawFallingObjct(g);
		checkBulletCollisions();
		checkFallingCollisions();
		checkEnemyCollisions();
        if(state ==2)
        {
            g.drawImage(backgroundImage,0,0,0);
            boolean adDrawn = advertisements.drawFullScreenAdd(g);
            advertisements.setShowFullScreenAdd(true);
            // If no full-screen ad could be drawn, the callback runs at once with the skip code,
            // so the pending nextAction still happens.
            if(!adDrawn)
                advertisementsCallBack(Advertisements.skipAddCode);
        }
        else
        {
            advertisements.drawAdds(g, 0, 0);
            advertisements.setShowFullScreenAdd(false);
        }
		if(state!=2)
		{
			if(!ApplicationMidlet.isNokiaAsha501())
			{
				g.drawImage(backButtonImage, screenwidth,
						screenheight, Graphics.BOTTOM | Graphics.RIGHT);
			}
			else
			{
				g.setColor(0);
				if(!ApplicationMidlet.isNokiaAsha501())
				{
				g.drawString("Back", screenwidth, screenheight,Graphics.BOTTOM | Graphics.RIGHT);
				}
				
			}
			if (gameOver)
			{
				g.drawImage(backgroundImage, 0, 0, 0);
				isTimerRunning = false;
			
				// Enemies are cleared on every game-over frame, so nothing keeps moving or
				// colliding behind the score screen.
				clearEnemies();
				g
						.drawImage(backgroundImage, screenwidth, screenheight,
								0);
				g.setColor(0);
				g.setFont(smallFont);
				g.drawString(("Game Over"), screenwidth / 2, screenheight / 2,
						Graphics.TOP | Graphics.HCENTER);
				g
						.drawString(("Your Score is : ") + score, screenwidth
								/ 2, screenheight / 2 + bigFont.getHeight(),
								Graphics.TOP | Graphics.HCENTER);

				if (MainCanvas.isTouchEnable&&state!=2)
				{
					g.drawImage(tryAgainImage, 0, screenheight,
							Graphics.BOTTOM | Graphics.LEFT);
					g.drawImage(backButtonImage, screenwidth,
							screenheight, Graphics.BOTTOM | Graphics.RIGHT);
				}
				else
				{
					g.setColor(0);
					g.setFont(smallFont);
					g.drawString(("Try Again"), 0, screenheight,
							Graphics.BOTTOM | Graphics.LEFT);
				}
			}
			else if (enemiesRemaining == 0)
			{
				isTimerRunning = false;
				g.setColor(0);
				if(state!=2)
				{
					g.drawImage(nextLevelImage, 0, screenheight,
							Graphics.BOTTOM | Graphics.LEFT);
				}
				else
				{
					g.drawString(("Next level"), 0, screenheight,
							Graphics.BOTTOM | Graphics.LEFT);
				}
				// nexLevel just below sets this back to 0 while the grid stays empty, so the
				// prompt stays up until the player acts.
				enemiesRemaining = 1;
			}
			// Recounted after drawing, so a grid cleared this frame shows the prompt from the next
			// frame.
			nexLevel();
		}
	}

	// ------------------------------------------------------------------------------------------------------------------------
	private void paintEnemies(Graphics g)
	{
		for (int i = 0; i < enemyCount; i++)
		{
			if (enemies[i] != null)
			{
				enemies[i].doPaint(g);
			}
		}
	}

	/**
	 * Each paint moves a text up; it is freed once its y goes above the top.
	 */
	public void drawFInfo(Graphics g)
	{
		for (int i = 0; i < maxFlyingInfos; i++)
		{
			if (flyingInfos[i] != null)
			{
				flyingInfos[i].paint(g);

				if (flyingInfos[i].yCord < 0)
				{
					flyingInfos[i] = null;
				}
			}
		}
	}

	// generate a random number--------------------------------------------
	public static int randam(int min, int max)
	{
		// Returns a value from min up to but not including max; for example, randam(0, 4) gives 0
		// to 3. max must be greater than min, because a range of 0 makes the modulo throw
		// ArithmeticException.
		int range = (max - min);
		Random rand = new Random();
		int ran = min + Math.abs(rand.nextInt()) % (range);
		return ran;
	}

	// enemy chosen to drop the next falling object
	private int fallingEnemyIndex;

	/**
	 * First step of a drop. Picks a random slot from 0 to enemyCount - 1. If an enemy is there, it
	 * picks the object type from 0 to 3 and starts that enemy's animation; an empty slot means no
	 * drop this time. getFObjct later releases the object from the same saved index.
	 */
	public void genrateFallingObject()
	{
		fallingEnemyIndex = randam(0, enemyCount);
		if (enemies[fallingEnemyIndex] != null)
		{
			fallingObjectType = randam(0, 4);
			enemies[fallingEnemyIndex].setIsanimate(true);
		}
	}

	/**
	 * Second step of a drop. Spawns the object in the first free slot at the chosen enemy's x and
	 * half its height down, stops its animation, resets its sprite frame to 0 and passes a random
	 * 1 to 3 as the last argument. If the enemy is gone or every slot is full, nothing spawns.
	 */
	public void getFObjct()
	{
		for (int i = 0; i < maxFallingObjects; i++)
		{
			if (fallingObjects[i] == null && enemies[fallingEnemyIndex] != null)
			{
				enemies[fallingEnemyIndex].setIsanimate(false);
				enemies[fallingEnemyIndex].setSpriteIndex(0);
				fallingObjects[i] = new FallingObject(this, enemies[fallingEnemyIndex]
						.getXCord(), enemies[fallingEnemyIndex].getYCord()
						+ (enemies[fallingEnemyIndex].getEnemyHeight() / 2),
						fallingObjectType, randam(1, 4));
				break;
			}
		}
	}

	/**
	 * Objects that fall off the bottom are freed without changing lives.
	 */
	public void drawFallingObjct(Graphics g)
	{
		for (int j = 0; j < maxFallingObjects; j++)
		{
			if (fallingObjects[j] != null)
			{
				fallingObjects[j].doPaint(g);
				if (fallingObjects[j].getCordY() > screenheight)
				{
					fallingObjects[j] = null;
				}
			}
		}
	}

	// -------------------------------------------------------------------------------------------------------------------------
	private void drawBullets(Graphics g)
	{
		// A bullet is freed only once its bottom edge, y plus height, is above the top of the
		// screen.
		for (int i = 0; i < maxBullets; i++)
		{
			if (bullets[i] != null)
			{
				bullets[i].doPaint(g);
				// if bullets go outside of the screen ---------------------------

				if (bullets[i].getYcor() + bullets[i].getHeight() < 0)
				{
					bullets[i] = null;
				}
			}
		}
	}

	/**
	 * Fires from the horizontal centre of the player at its top edge. At most 10 bullets exist at
	 * once, and a shot with no free slot is ignored.
	 */
	public void genrateBulet()
	{
		for (int i = 0; i < maxBullets; i++)
		{
			if (bullets[i] == null)
			{
				bullets[i] = new Bullet(this,
						player.getXcord() + (player.getPlayerWidth() / 2),
						player.getYcord(), 5, screenwidth, screenheight);
				break;
			}
		}
	}

	/**
	 * Uses the first free of the 10 slots; new texts are dropped while all slots are in use.
	 */
	public void genrateFInfo(int x, int y, String text, int color)
	{
		for (int j = 0; j < maxFlyingInfos; j++)
		{
			if (flyingInfos[j] == null)
			{
				flyingInfos[j] = new ShowFlyingInfo(x, y, text, color);
				break;
			}
		}
	}

				
	/**
	 * The player gets every key first, so LEFT, RIGHT and OK move or fire before the ad helper
	 * handles selection. After game over, the left soft key restarts the current level; once the
	 * grid is clear, it advances. The right soft key goes back to the main canvas: directly after
	 * game over, and through the ad otherwise.
	 */
	public void keyPressed(int keyCode)
	{
		player.keyPressed(keyCode);

		if (keyCode == Constants.LEFT_KEY)
		{
			// Left and right both pass two false flags to selectAdds; up sets the first flag and
			// down the second.
			advertisements.selectAdds(false, false);
		}
		else if (keyCode == Constants.RIGHT_KEY)
		{
			advertisements.selectAdds(false, false) ;
		}

		else if (keyCode == Constants.UP_KEY)
		{
			advertisements.selectAdds(true, false);
		}
		else if (keyCode == Constants.DOWN_KEY)
		{
			advertisements.selectAdds(false, true);
		}

		else if (keyCode == Constants.LEFT_SOFT_KEY)
		{
			if (gameOver )
			{
				isTimerRunning = true;
				reset();
				// Levels 6 and above all reuse the last of the seven files, index 6.
				if(level<6)
				{
					levelData = levelManager.loadLevel(levelFiles[level], columns,
					rows);
				}
				else
				{
					levelData = levelManager.loadLevel(levelFiles[6], columns,
							rows);
				}
				initEnemies();
			}
			else if (enemiesRemaining == 0)
			{
				// The next level is loaded only after the ad, in advertisementsCallBack with
				// nextAction 3.
				state = 2;
				nextAction = 3;
			}
		}
		else if (keyCode == Constants.RIGHT_SOFT_KEY)
		{
			if (gameOver)
			{
				reset();
				// Progress returns to level 0 and its grid is rebuilt before leaving, so the next
				// visit starts from the first level.
				level = 0;
				levelData = levelManager.loadLevel(levelFiles[level], columns, rows);
				initEnemies();
				ApplicationMidlet.midlet.callMainCanvas();

			}
			else
			{
				// Leaving during play shows the ad first; nextAction 2 then opens the main canvas.
				state = 2;
				nextAction = 2;
			}
		}
		advertisements.keyPressed(keyCode);
			repaint();
	}

	/**
	 * Maps a tap to key presses. A tap on the bottom-right back button acts as the right soft key
	 * and returns, except when isNokiaAsha501 is true, when it falls through. A bottom-left tap
	 * inside the next-level image's size acts as the left soft key, which also covers the
	 * same-sized try-again image. Other lower-half taps fire, and also move left in the left third
	 * or right in the right quarter, so one tap can move and fire.
	 */
	public void pointerPressed(int x,int y)
	{
		if ((x > (screenwidth - backButtonImage.getWidth()))
				&& (x < screenwidth))
		{
			if ((y > (screenheight - backButtonImage.getHeight()))
					&& (y < screenheight))
			{
				if(!ApplicationMidlet.isNokiaAsha501())
				{
					keyPressed(Constants.RIGHT_SOFT_KEY);
					return;
				}
				
			}
		}
		else if ((x > 0) && (x < nextLevelImage.getWidth()))
		{
			if ((y > (screenheight - nextLevelImage.getHeight())
					 && (y < screenheight)))
			{
				keyPressed(Constants.LEFT_SOFT_KEY);
				return;
			}
		}
		if ((x > 0) && (x < screenwidth / 3))
		{
			if ((y > (screenheight / 2) && (y < screenheight)))
			{
				keyPressed(Constants.LEFT_KEY);
			}
		}
	
		if (x > 0 && x < screenwidth)
		{
			if ((y > (screenheight / 2)) && (y < screenheight))
			{
				keyPressed(Constants.OK_KEY);
			}
		}
		if ((x > (screenwidth / 2 + (screenwidth / 4))) && (x < screenwidth))
		{
			if ((y > (screenheight / 2)) && (y < screenheight))
			{
				keyPressed(Constants.RIGHT_KEY);
			}
		}
		advertisements.pointerPressed(x, y);
		repaint();
	}
	/**
	 * Stops movement on release: the left half releases LEFT and the right half releases RIGHT. A
	 * release exactly at the centre column stops neither.
	 */
	protected void pointerReleased(int x, int y)
	{
		if (x < screenwidth/2)
		{
			if (y < screenheight)
			{
				keyReleased(Constants.LEFT_KEY);
			}
		}
		if (x > (screenwidth / 2))
		{			
			if (x < screenwidth)
			{
				if (y<screenheight)
				{
					keyReleased(Constants.RIGHT_KEY);
				}
			}
		}
		
	}
	/**
	 * Frees all bullet slots; clearAni does the same for explosions.
	 */
	public void clearBullet()
	{
		for (int i = 0; i < maxBullets; i++)
		{
			if (bullets[i] != null)
			{
				bullets[i] = null;
			}
		}
	}

	public void clearAni()
	{
		for (int i = 0; i < maxBullets; i++)
		{
			if (animations[i]!= null)
			{
				animations[i] = null;
			}
		}
	}
	/**
	 * Clears the board for the next level but keeps score, lives and level. enemiesRemaining is
	 * set to 1, so the next-level prompt stays hidden until nexLevel counts the new grid.
	 */
	public void resetGame()
	{
		enemiesRemaining = 1;
		clearEnemies();
		clearFallingObjects();
		
		nullFInfo();
		clearBullet();
		clearAni();
		player.setXCord(screenwidth / 2 - player.getPlayerWidth() / 2);
		player.setYCord(screenheight - player.getPlayerHeight()
				- advertisements.getBottomAddHeight());
	}
	public void nullFInfo()
	{
		for (int i=0;i<maxFlyingInfos;i++)
		{
			if (flyingInfos[i]!=null)
			{
				flyingInfos[i]=null;
			}
		}
	}
	/**
	 * Full restart: unlike resetGame, it also sets score to 0 and lives to 3 and clears gameOver.
	 * The enemy array is left empty, so callers must reload levelData and call initEnemies
	 * afterwards.
	 */
	public void reset()
	{
		score = 0;
		life = 3;
		enemiesRemaining = 1;
		gameOver = false;
		clearEnemies();
		clearFallingObjects();
		nullFInfo();
		clearAni();
		clearBullet();
		player.setXCord(screenwidth / 2 - player.getPlayerWidth() / 2);
		player.setYCord(screenheight - player.getPlayerHeight()
				- advertisements.getBottomAddHeight());
	}

	private void clearEnemies()
	{
		for (int i = 0; i < enemyCount; i++)
		{
			if (enemies[i] != null)
				enemies[i] = null;
		}
	}

	private void clearFallingObjects()
	{
		for (int i = 0; i < maxFallingObjects; i++)
		{
			if (fallingObjects[i] != null)
				fallingObjects[i] = null;

		}
	}

	/**
	 * Only LEFT and RIGHT releases reach the player, and either one stops movement.
	 */
	protected void keyReleased(int keyCode)
	{
		if (keyCode == Constants.LEFT_KEY)
			player.keyReleased(keyCode);
		if (keyCode == Constants.RIGHT_KEY)
			player.keyReleased(keyCode);
	}

	/**
	 * Runs when the ad helper finishes or skips an ad. If the main canvas is the one shown, the
	 * call is forwarded there. Otherwise the pending nextAction is carried out, and state and
	 * nextAction return to 0.
	 */
	public void advertisementsCallBack(int code)
	{
		if(ApplicationMidlet.midlet.shownCanvas==1)
		{
			ApplicationMidlet.midlet.mainCanvas.advertisementsCallBack(code);
			return;
		}
		advertisements.setShowFullScreenAdd(false);
		if(nextAction==1)
		{
			gameOver = true;
			// Lives go back to 3 here, so the life check in checkEnemyCollisions does not request
			// the game-over ad again.
			life=3;
		}
		else if(nextAction==2)
		{
			ApplicationMidlet.midlet.callMainCanvas();
			isTimerRunning = false;
		}
		else if(nextAction==3)
		{
			isTimerRunning = true;

			// The board is cleared before level is raised and the new grid loaded; from level 0
			// this loads the second file.
			resetGame();
			level++;
			if(level<6)
			{
				levelData = levelManager.loadLevel(levelFiles[level], columns, rows);
			}
			else
			{
				levelData = levelManager.loadLevel(levelFiles[6], columns, rows);
			}
			initEnemies();
		}
		nextAction =0;
		state = 0;
		repaint();
	}
	

	public void doRepaint()
	{
		repaint();
	}
	/**
	 * The BACK command behaves like the right soft key.
	 */
	public void commandAction(Command c,Displayable d)
	{
		if (c==backCommand)
		{
			keyPressed(Constants.RIGHT_SOFT_KEY);
		}
	}
}
