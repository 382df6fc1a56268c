/*
 * Starts the application: descriptor properties are copied into ConfigValue, then ad approval is
 * settled by one of three routes: IOF set to No, the stored CheckADD flag, or a server request on
 * a background thread. Approved starts build the menu and game canvases and hand over to the
 * full-screen ad component's start display. Other starts show the splash until the user presses
 * on. startMainApp and ExisMainApp then open the menu or quit, and midpStop chooses between an end
 * ad and exiting.
 */
package MelnoVio;

import game.MainSkyCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import obsatra.FullScreenAdsObserver;
import obsatra.GetFullScreenAdd;

public class ApplicationMidlet extends MIDlet implements FullScreenAdsObserver
{
	public static Display display;
	public  MainCanvas mainCanvas;

	public static ApplicationMidlet midlet;
	private String defaultUrl="http://apps.example/moreApp/smfa.html";
	public static String pasString="Yes";
	private String adCheckKey="CheckADD";
	public  static String adCheckValue="";
	private boolean serverApproved=false;
	public int shownCanvas=-1;	// the canvas painted last: 1 the menu, 2 the game
	private GetFullScreenAdd fullScreenAd;
	private MainSkyCanvas gameCanvas;
	public void startApp() {
		if(midlet==this)	// resumed after a pause: the screens stay as they are
			return;
		display=Display.getDisplay(this);

		try
		{
			// getAppProperty returns null rather than throwing for an absent key, so only parseInt
			// can fail here, after the other fields are already set; a missing or non-numeric SMID
			// leaves SmIdint unchanged.
			ConfigValue.AppVersion= "Version " +(getAppProperty("MIDlet-Version"));
			ConfigValue.Vendor=getAppProperty("MIDlet-Vendor");
			ConfigValue.AppName=getAppProperty("MIDlet-Name");
			ConfigValue.SmId=getAppProperty("SMID");
			ConfigValue.OnOffPath=getAppProperty("STATS");
			ConfigValue.IOF=getAppProperty("IOF");
			ConfigValue.SmIdint=Integer.parseInt(ConfigValue.SmId);
		}
		catch(Exception e)
		{
		}

		new CommanFunctions();
		midlet=this;
		try
		{
			// An absent IOF property has left IOF null, so this call throws and the outer catch
			// only prints the trace, before any screen is set.
			if(ConfigValue.IOF.equalsIgnoreCase("No"))
			{
				adCheckValue=pasString;
				Configuration.Set(adCheckKey, pasString);
			}
			adCheckValue=Configuration.Get(adCheckKey);
			if(adCheckValue.equalsIgnoreCase(pasString))
			{
				//call main Canvas Constructor Here
				mainCanvas=new MainCanvas(this);
				createGameCanvas();
				showStartAd();
				return;
			}
			// With menuReady false the splash shows no prompt and ignores input until the thread
			// below sets it.
			final LoadingCanvas canvas=new LoadingCanvas(this,false);
			display.setCurrent(canvas);
			new Thread(new Runnable() {	// the server is asked off the system thread, so the splash shows meanwhile
				public void run() {
					String res="";
					try {
						res=HTTPPost.instanse().HttpByPost();
					} catch (Exception e) {
					}
					if(res==null)
						res="";
					if(res.equalsIgnoreCase(pasString))
					{
						serverApproved=true;
						adCheckValue=pasString;
						Configuration.Set(adCheckKey, pasString);
						mainCanvas=new MainCanvas(ApplicationMidlet.this);
						createGameCanvas();
						showStartAd();
						return;
					}
					else
					{
						// Any answer other than the token, including a failed request, shows no
						// start ad and leaves adCheckValue at its earlier value, so midpStop later
						// exits without an end ad.
						mainCanvas=new MainCanvas(ApplicationMidlet.this);
						createGameCanvas();
						canvas.menuReady=true;
					}
				}
			}).start();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void createGameCanvas(){
		gameCanvas=new MainSkyCanvas();
	}

	public static boolean isNokiaAsha501(){
		String model = System.getProperty("microedition.platform");
		boolean isAsha = false;
		System.out.println("model:"+model);
		if(model!=null && model.indexOf("50")!=-1 && model.indexOf("Asha")!=-1)
			isAsha=true;
		System.out.println("isAsha:"+isAsha);
		return isAsha;
	}

	protected void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	protected void pauseApp() {
	}

	public void iOpenUrl(String url)
	{
		System.out.println("iOpenUrl " + url );
		// A null url throws here; an empty or non-http address falls back to the default page,
		// while https addresses pass the check.
		if(url.length()==0 || !url.startsWith("http"))
			url=defaultUrl;
		try
		{
			System.out.println("iOpenUrl " + url );
			platformRequest(url);
		} catch(Exception e)
		{
		}
		finally
		{
		}
	}
	
	public void callMainCanvas()
	{
		display.setCurrent(mainCanvas);
	}
	public void callGameCanvas(){
		display.setCurrent(gameCanvas);
	}


	public void midpStop()
	{
		if(!adCheckValue.equalsIgnoreCase(pasString))
		{
			destroyApp(true);
			return;
		}
		fullScreenAd=new GetFullScreenAdd(this, ConfigValue.SmIdint,ConfigValue.OnOffPath,this); 
		fullScreenAd.showAtEnd();
	}
	private void showStartAd()
	{
		fullScreenAd=new GetFullScreenAdd(this, ConfigValue.SmIdint,ConfigValue.OnOffPath,this); 
		fullScreenAd.showAtStart();
	}
	public void startMainApp()
	{
		System.out.println("startMainApp");
		// Approval from the stored flag shows a second splash with menuReady true, so the user
		// presses on to reach the menu; approval from the server in this run goes straight to the
		// menu.
		if(adCheckValue.equalsIgnoreCase(pasString) && !serverApproved)
		{
			LoadingCanvas canvas=new LoadingCanvas(this,true);
			display.setCurrent(canvas);
			return;
		}
		callMainCanvas();
	}
	public void ExisMainApp()
	{
		this.destroyApp(true);
	}
	public void constructorMainApp()
	{
	}
}
