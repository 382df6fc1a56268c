/*
 * Draws the main menu and its disclaimer, help and about pages over a scaled background, with an
 * ad strip from Advertisements. The screen field picks the page: 0 menu, 1 disclaimer, 2 help, 3
 * about, 5 a full-screen ad shown before a page opens. Choosing a page stores it in pendingScreen
 * and switches to 5; advertisementsCallBack, also called directly when no ad can be drawn, then
 * opens the pending page. Touch and the BACK command mostly funnel into keyPressed, which forwards
 * each key to the ad component and repaints.
 */
package MelnoVio;

import game.MainSkyCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obsatra.Advertisements;
import obsatra.AdvertisementsListner;

public class MainCanvas extends Canvas  implements CommandListener,AdvertisementsListner
{

	/**
	 * Set to true by pointer events here and on the splash; static, so it is shared by every
	 * instance.
	 */
	public static boolean isTouchEnable = true;

	private int menuY;										// y Position where menus are started to paint 
	private int height;						 							// variable for canvas height
	private int width;										// variable for canvas width
	
	private Image backgroundImage;
	private Image backImage;
	private Image privacyPolicyImage;
	private Image privacyPolicyImage1;

private	Font font =Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	private int selectedIndex;								// variable is for select the menus
	private int screen;										//  integer value which tells you which screen is the current screen
	/**
	 * Page, 1 to 3, that advertisementsCallBack opens after the full-screen ad; set together with
	 * screen = 5 and not cleared afterwards.
	 */
	private int pendingScreen;
	private ApplicationMidlet midlet;						// owning MIDlet
	/**
	 * One entry per icon path; the constructor drops it to 4 on the device check after all five
	 * icons are loaded, so the last entry is neither drawn nor hit-tested. selectedIndex may also
	 * equal menuCount, which stands for the ad row.
	 */
	private  int menuCount = 5;									// is for Total no of Menu Item

	private Image selectedImage;							// Image for selected menu
	private Image unselectedImage;							// Image for unselected menus
	private Image menuIcons[];

	//name of images which are stored in res folder to finding the path and load the images
	private String menuIconPaths[] = {"/templateRes/start.png","/templateRes/discl.png",
			"/templateRes/Help.png","/templateRes/About.png","/templateRes/exit (2).png"};
	private String[] disclaimerRows;
	private String[] helpRows;
	// Y-Position for disclaimerRows
	private int disclaimerY;
	// Y-Position for helpRows
	private int helpY;
	// variable for line gap
	private int lineGap;
	private Advertisements ads;

	//variable to select about/privacy menu
	private int aboutSelection;
	private int menuX;

	/**
	 * Width and height must be read before loadImages scales to them, and selectedImage must exist
	 * before menuY is computed. Example: height 320, top ad 40, item height 38 and five items give
	 * menuY = (320 + 40 - 190) / 2 = 85.
	 */
	public MainCanvas(ApplicationMidlet midlet)
	{
		mainCanvas=this;
		this.midlet = midlet;
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
		menuIcons = new Image[menuCount];
		loadImages();
		if(ApplicationMidlet.isNokiaAsha501()){
			menuCount--;
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}
		lineGap = (height << 1)/100;
		disclaimerRows = CommanFunctions.getTextRows(Constants.disclaimer, font,width - 30);
		helpRows = CommanFunctions.getTextRows(Constants.helpText, font,width - 35);
		// Centres the text block: height 320, a 15 pixel font and 6 rows give (320 - 90) / 2 =
		// 115.
		disclaimerY = (height-font.getHeight()*disclaimerRows.length)/2;
		helpY = (height-font.getHeight()*helpRows.length)/2;
		// The approval state reaches the ad component here, so adCheckValue must be set before a
		// MainCanvas is created.
		this.ads = Advertisements.getInstanse(midlet, width, height, this,this,ApplicationMidlet.adCheckValue);
		ads.setAddSelectedColor(0xfffbd497);
		menuY = (height+ads.getTopAddHeight()-(selectedImage.getHeight()*menuCount))/2;
	}

	private void loadImages()
	{
		// One try covers every load, so a failing image stops all loads after it and leaves those
		// fields null.
		try
		{
			backgroundImage 		= Image.createImage("/templateRes/Background.png");

			selectedImage 			= Image.createImage("/templateRes/slct.png");
			selectedImage 			= CommanFunctions.scale(selectedImage, width,CommanFunctions.getPercentage(height, 12));
			unselectedImage 		= Image.createImage("/templateRes/Un_slct.png");
			unselectedImage 		= CommanFunctions.scale(unselectedImage, width, CommanFunctions.getPercentage(height, 10));
			for(int i=0;i<menuCount;i++)
			{
				menuIcons[i]		= Image.createImage(menuIconPaths[i]);
				menuIcons[i]		= CommanFunctions.scale(menuIcons[i], CommanFunctions.getPercentage(width, 45),CommanFunctions.getPercentage(height, 8));
			}
			backImage 				= Image.createImage("/templateRes/back.png");
			privacyPolicyImage 		= Image.createImage("/templateRes/privacyPolicy.png");
			privacyPolicyImage1 	= Image.createImage("/templateRes/privacyPolicy1.png");

			System.out.println("scale image");
			backgroundImage = CommanFunctions.scale(backgroundImage, width, height);
			int translucent[]=new int[width*height];
			for(int i=translucent.length;i-->0;)
				translucent[i]=0x550000FF;
			Image.createRGBImage(translucent, this.width, this.height, true);

			backImage = CommanFunctions.scale(backImage, CommanFunctions.getPercentage(width, 25), CommanFunctions.getPercentage(height, 10));

			privacyPolicyImage = CommanFunctions.scale(privacyPolicyImage, (width*62)/100, (height*9)/100);
			privacyPolicyImage1 = CommanFunctions.scale(privacyPolicyImage1, (width*62)/100, (height*9)/100);

			messageBox = Image.createImage("/templateRes/messageBox.png");
			messageBox = CommanFunctions.scale(messageBox, CommanFunctions.getPercentage(width, 92), CommanFunctions.getPercentage(height, 70));
		}
		catch (Exception e) {
		}
	}

	protected void paint(Graphics g)
	{
		// Marks the menu as the last painted canvas, which advertisementsCallBack checks before
		// handling a callback itself.
		ApplicationMidlet.midlet.shownCanvas=1;
		g.drawImage(backgroundImage, 0, 0,Graphics.TOP|Graphics.LEFT);

		// The strip ads appear on every page except the full-screen ad.
		if(screen != 5)
		{
			ads.drawAdds(g, 0, 0);  
			ads.setShowFullScreenAdd(false);
			ads.setShowBottomAdd(true);
		}
		g.setColor(0x000000);
		g.setFont(font);

		if(screen==0)
			menuScreen(g);
		else if(screen==1)
			disclaimerScreen(g);
		else if(screen==2)
			helpScreen(g);
		else if(screen==3)
			aboutScreen(g);
		else if(screen==5)
		{
			ads.setShowFullScreenAdd(true);
			// When no full-screen ad can be drawn, the pending page opens at once through the same
			// callback.
			if(!ads.drawFullScreenAdd(g))
			{
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		}
	}

	public void aboutScreen(Graphics g)
	{
		g.drawImage(messageBox, 10, ads.getTopAddHeight(), 0);
		int temp = (height/2)-(font.getHeight()<<1);
		g.drawString(ConfigValue.AppName, width/2, temp,Graphics.TOP|Graphics.HCENTER);
		g.drawString(ConfigValue.AppVersion, width/2, temp+font.getHeight()+5,Graphics.TOP|Graphics.HCENTER);
		g.drawString("Developed By", width/2, temp+2*(font.getHeight()+5),Graphics.TOP|Graphics.HCENTER);
		g.drawString(ConfigValue.Vendor, width/2, temp+3*(font.getHeight()+5),Graphics.TOP|Graphics.HCENTER);
		if(aboutSelection == 1)
			g.drawImage(privacyPolicyImage1, width/2, (temp+4*(font.getHeight()+5)),Graphics.TOP|Graphics.HCENTER);
		else
			g.drawImage(privacyPolicyImage, width/2, (temp+4*(font.getHeight()+5)),Graphics.TOP|Graphics.HCENTER);
		if(!ApplicationMidlet.isNokiaAsha501())
			g.drawImage(backImage, width,height, Graphics.BOTTOM|Graphics.RIGHT);
	}

	public void disclaimerScreen(Graphics g)
	{
		g.drawImage(messageBox, 10, ads.getTopAddHeight(), 0);
		int temp =disclaimerY;
		for(byte i=0;i<disclaimerRows.length;i++)
		{
			// Each row sits lineGap below temp, and temp then moves down by one font height plus
			// the gap.
			g.drawString(disclaimerRows[i], width/2, temp+lineGap,Graphics.TOP|Graphics.HCENTER);
			temp+=font.getHeight()+lineGap;
		}
		if(!ApplicationMidlet.isNokiaAsha501())
			g.drawImage(backImage, width,height, Graphics.BOTTOM|Graphics.RIGHT);
	}
	

	public void helpScreen(Graphics g)
	{
		g.drawImage(messageBox, 10, ads.getTopAddHeight(), 0);
		int temp = helpY;
		for(byte i=0;i<helpRows.length;i++)
		{
			g.drawString(helpRows[i], width/2, temp+lineGap,Graphics.TOP|Graphics.HCENTER);
			temp+=font.getHeight()+lineGap;
		}
		if(!ApplicationMidlet.isNokiaAsha501())
			g.drawImage(backImage, width,height, Graphics.BOTTOM|Graphics.RIGHT);
	}

	public void menuScreen(Graphics g)
	{
		// Entries start 6 percent of the height below menuY; the highlighted entry uses the taller
		// selected image, pushing the rest down.
		int temp =menuY+ CommanFunctions.getPercentage(height, 6);
		menuX = width/2;
		int diffX = width/2;
		for(int i=0;i<menuCount;i++)
		{
			if(selectedIndex==i){
				g.drawImage(selectedImage,menuX,temp,Graphics.TOP|Graphics.HCENTER);
				g.drawImage(menuIcons[i],diffX,(temp+(selectedImage.getHeight()/6)),Graphics.TOP|Graphics.HCENTER);
				temp+=selectedImage.getHeight();
			}
			else{
				g.drawImage(unselectedImage,menuX,temp,Graphics.TOP|Graphics.HCENTER);
				g.drawImage(menuIcons[i],diffX,(temp+(unselectedImage.getHeight()/6)),Graphics.TOP|Graphics.HCENTER);
				temp+=unselectedImage.getHeight();
			}
		}
	}

	public void startMainApp()
	{
		midlet.callGameCanvas();
	}
	
	public void keyPressed(int keyCode)
	{

		if(keyCode==Constants.DOWN_KEY)
		{
			if(screen==0)
			{
				// selectedIndex cycles through 0 to menuCount inclusive; e.g. with 5 entries DOWN
				// goes from 4 to 5, which selects the ad row, and from 5 back to 0.
				if(selectedIndex==menuCount)
					selectedIndex=0;
				else
					selectedIndex++;
				if(selectedIndex==menuCount)
					ads.selectAdds(false,true); 
				else
					ads.selectAdds(false,false);
			}
			else if(screen==3)
			{
				if(aboutSelection > 0)
				{
					aboutSelection--;
					if(aboutSelection==0)
						ads.selectAdds(false,true); 
					else
						ads.selectAdds(false,false);
				}
			}
			else
				ads.selectAdds(false,true);
		}
		else if(keyCode==Constants.UP_KEY)
		{
			if(screen==0)
			{
				// UP from the first entry wraps to the ad row at menuCount.
				if(selectedIndex==0)
					selectedIndex=menuCount;
				else
					selectedIndex--;
				if(selectedIndex==menuCount)
					ads.selectAdds(true,false); 
				else
					ads.selectAdds(false,false);
			}
			else if(screen==3)
			{
				if(aboutSelection < 2)
				{
					aboutSelection++;
					if(aboutSelection==2)
						ads.selectAdds(true,false); 
					else
						ads.selectAdds(false,false);
				}
			}
			else
				ads.selectAdds(true,false);
		}
		else if(keyCode==Constants.OK_KEY)
		{
			if(screen==0)
			{
				// Start opens the game directly; disclaimer, help and about first show a
				// full-screen ad on screen 5 and remember the page; index 4 goes to midpStop.
				if(selectedIndex==0)
				{
					startMainApp();
				}
				else if(selectedIndex==1)
				{
					screen=5;
					pendingScreen=1;
				}
				else if(selectedIndex==2)
				{
					screen=5;
					pendingScreen=2;
				}
				else if(selectedIndex==3)
				{
					screen=5;
					pendingScreen=3;

				}
				else if(selectedIndex==4)
				{
					midlet.midpStop();
				}
			}
			// A separate check rather than an else branch: OK on the about page opens the privacy
			// page only while its image is highlighted.
			if(screen==3)
			{
				if(aboutSelection==1)
					ApplicationMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
			}
		}
		else if(keyCode==Constants.LEFT_SOFT_KEY)
		{
		}
		else if(keyCode==Constants.RIGHT_SOFT_KEY)
		{
			// The right soft key returns to the menu from the three text pages and does nothing on
			// the menu or during the full-screen ad.
			if(screen==1||screen==2||screen==3)
				screen=0;

		}
		ads.keyPressed(keyCode);
		repaint();
	}

	protected void pointerPressed(int x,int y)
	{
		isTouchEnable = true;
		if(screen!=0)
		{
			// A touch in the back image's bottom-right area acts as the right soft key, unless the
			// device check hides that image.
			if(ApplicationMidlet.isNokiaAsha501() == false && x>width-backImage.getWidth() && y>height-backImage.getHeight())
			{
				keyPressed(Constants.RIGHT_SOFT_KEY);
				return;
			}
		}
		else if(screen==0) 
		{
			int tempY =menuY+CommanFunctions.getPercentage(height, 6);
			for(int i=0;i<menuCount;i++){
				if(x>menuX-selectedImage.getWidth()/2 && x<menuX+selectedImage.getWidth()/2 && y>tempY && y< tempY+unselectedImage.getHeight()){
					System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
					System.out.println("Tycord  :  "+tempY+"    Tycord + selected.getHeight()   :   "+(tempY+selectedImage.getHeight()));
					selectedIndex = i;
					keyPressed(Constants.OK_KEY);
				}
				System.out.println("Tycord  :  "+tempY);
				tempY +=unselectedImage.getHeight();
			}

		}
		if(screen==3 && x>width/2-privacyPolicyImage.getWidth()/2 && x<width/2+privacyPolicyImage.getWidth()/2 && y>(height/2)-(font.getHeight()<<1)+(4*(font.getHeight()+5)) && y<((height/2)-(font.getHeight()<<1)+(4*(font.getHeight()+5))+privacyPolicyImage.getHeight()))
		{
			ApplicationMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
		}
		ads.pointerPressed(x, y);
		repaint();
	}

	public void advertisementsCallBack(int code)
	{
		// When the game canvas painted last, the callback belongs to it and is forwarded
		// unchanged.
		if(ApplicationMidlet.midlet.shownCanvas==2)
		{
			MainSkyCanvas.mainSkyCanvas.advertisementsCallBack(code);
			return;
		}
		if(pendingScreen==1)
		{
			screen=1;
		}
		else if(pendingScreen==2)
		{
			screen=2;
		}
		else if(pendingScreen==3)
		{
			screen=3;
		}
		repaint();
	}
	public void doRepaint()
	{
		repaint();
	}

	private Image messageBox;
	public static MainCanvas mainCanvas;
	private Command backCommand;

	public void commandAction(Command c, Displayable d)
	{
		if(backCommand == c)
		{
			// BACK leaves a page for the menu, and on the menu itself ends the application through
			// midpStop.
			if(screen!=0)
				screen=0;
			else
				ApplicationMidlet.midlet.midpStop();
		}
	}
}
