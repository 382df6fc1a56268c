/*
 * Shows advertising inside a MIDlet canvas: one shared instance asks the GetAds library for banner
 * and fullscreen ads, receives them through the AdsObserver callbacks, draws them, and turns key
 * or pointer input into opened URLs or listener callbacks. The host canvas calls drawAdds or
 * drawFullScreenAdd while painting and forwards input to keyPressed or pointerPressed;
 * setShowFullScreenAdd decides which of the two input paths is taken. Drawing records the banner
 * positions and heights that the pointer hit tests and the getters later read. Background threads
 * sleep and then request ads again, and a short timer enables the skip button, so some fields are
 * written off the paint thread.
 */
package obsatra;

import MelnoVio.Constants;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class Advertisements implements AdsObserver
{

    private GetAds getAds = null;
    /**
     * Compared case-insensitively with iofValue in requestAds; a match sends banner requests to
     * the server.
     */
    private String serverValue = "Yes";
    private String iofValue = "";
    private boolean topAddSelected;
    private boolean bottomAddSelected;
    public Image topAdd;
    public Image bottomAdd;
    public Image messageBox;
    public Image fullscreenAdd;
    private String topAddUrl = "";
    private String bottomAddUrl = "";
    private String fullscreenAddUrl = "";
    private int selectedColor = 0x8000;
    private MIDlet midlet;
    private Canvas canvas;
    private int screenHeight;
    private int screenWidth;
    /**
     * Screen heights at or above this count as large: both banners are drawn there, while below it
     * only the top banner is.
     */
    private int largeScreenHeight = 320;
    /**
     * Starts at 1 and rises after each adsReceived call that completes, so odd-numbered deliveries
     * fill the top banner and even-numbered ones the bottom banner.
     */
    private int adsReceivedCount = 1;
    private int addMaxHeight = 0;
    private int topAddHeight;
    private int bottomAddHeight;
    private Image skipImage;
    private Image skipImageAlt0;
    private Image skipImageAlt1;
    private Image viewAddImage0;
    private Image viewAddImage1;
    /**
     * Static, so it outlives the instance; pointerPressed turns it on, which switches the
     * fullscreen layout to the single touch skip image.
     */
    private static boolean touchSupport = false;
    /**
     * Focused fullscreen button for key input: 0 is the left button, 1 the right one.
     */
    private int showIndex = 0;
    /**
     * Set by the host; when true, input goes to the fullscreen ad instead of the banners.
     */
    private boolean showFullScreenAdd = false;
    private AdvertisementsListner listener;
    /**
     * Codes passed to listener.advertisementsCallBack when the fullscreen ad is skipped (100) or
     * clicked (101).
     */
    public static int skipAddCode = 100;
    public static int clickAddCode = 101;
    /**
     * Inset in pixels of the fullscreen frame and of the touch skip image from the screen edges.
     */
    private int borderRange = 10;
    private int smId;
    private String statsProperty = "";
    private String iofString = "";
    private static Advertisements instance;
    private int imageMargin;
    private int messageBoxSize;
    /**
     * Last drawn banner positions, kept so pointerPressed can test touches against where the
     * banners were actually painted.
     */
    private int bottomAddY;
    private int topAddY;
    private boolean showBottomAdd = true;
    /**
     * Stays false for three seconds after a fullscreen ad starts, hiding the skip button and
     * blocking LEFT and RIGHT focus moves.
     */
    private boolean skipEnabled = false;
    /**
     * Set on the first drawFullScreenAdd of a showing and cleared by an OK key choice, so the
     * button layout is chosen once per showing.
     */
    private boolean fullscreenShown = false;
    private boolean topAddVisible = true;
    /**
     * True puts the view button on the left and skip on the right; false swaps them.
     */
    private boolean skipOnFirst = true;
    /**
     * Offsets added to every pointer hit rectangle, for when the canvas draws the ads shifted from
     * screen coordinates.
     */
    private int translateX;
    private int translateY;
    /**
     * Previous randam result, shared by all callers; -1 matches no result, so the first call is
     * never adjusted.
     */
    private static int lastRandom = -1;

    /**
     * Returns the single instance, creating it on the first call; later calls only swap in the new
     * listener and ignore the other arguments, so screen size and canvas are fixed by the first
     * caller.
     */
    public static Advertisements getInstanse(MIDlet _midlet, int width, int height, Canvas canvas, AdvertisementsListner listener, String iofString)
    {
        if (instance == null)
        {
            instance = new Advertisements(_midlet, width, height, canvas, listener, iofString);
        }
        else
        {
            instance.setAdvertisementsListner(listener);
        }
        return instance;
    }

    private Advertisements(MIDlet _midlet, int width, int height, Canvas canvas, AdvertisementsListner listener, String iofString)
    {
        try
        {
            midlet = _midlet;

            // A missing or non-numeric SMID makes parseInt throw, which leaves smId at 0; STATS
            // and IOF are read before that point, so they keep their values.
            try
            {
                String smappID = midlet.getAppProperty("SMID");
                statsProperty = midlet.getAppProperty("STATS");
                this.iofString = midlet.getAppProperty("IOF");
                System.out.println("readConfig IOFString " + this.iofString);
                smId = Integer.parseInt(smappID);
            }
            catch (Exception e)
            {
            }
            // The iofString argument replaces what was read from the IOF property, so that
            // property is only logged.
            this.iofString = iofString;
            iofValue = this.iofString;
            this.canvas = canvas;
            screenHeight = height;
            screenWidth = width;

            // Margin for the key-mode buttons, 4% of the width; a width of 240 gives 9 pixels.
            imageMargin = screenWidth * 4 / 100;
            this.listener = listener;
            int topAddYpercentage = 20;

            // Small screens cap banners at 20% of height, e.g. 240 gives 48; larger ones at 15%,
            // e.g. 400 gives 60. Only the large branch also sets bottomAddHeight, since small
            // screens draw no bottom banner.
            if (screenHeight < largeScreenHeight)
            {//small screen
                addMaxHeight = (screenHeight * topAddYpercentage) / 100;
                topAddHeight = addMaxHeight;
            }
            else
            {//Big screen
                addMaxHeight = (screenHeight * 15) / 100;
                topAddHeight = bottomAddHeight = addMaxHeight;
            }
            messageBoxSize = screenHeight * 13 / 100;
            // The GetAds object must exist before requestAds and scheduleFullscreen run, because
            // both call it.
            getAds = new GetAds(_midlet, smId, screenWidth, screenHeight, statsProperty, this);
            requestAds();
            // One-off refresh: ten minutes (600000 ms) after construction the banners are
            // requested a second time.
            new Thread(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        Thread.sleep(600000);
                        requestAds();
                    }
                    catch (Exception ex)
                    {
                    }
                }
            }).start();
            // With a 20000 ms delay the first fullscreen request comes 1180000 ms after start, 20
            // seconds sooner than the 1200000 ms used after a click or skip.
            scheduleFullscreen(true, 20000);
            try
            {
                skipImage = Image.createImage("/addimg/skip.png");
                skipImage = scaleImage(skipImage, screenWidth * 20 / 100, screenHeight * 15 / 100);
                skipImageAlt0 = Image.createImage("/addimg/skip0.png");
                skipImageAlt0 = scaleImage(skipImageAlt0, screenWidth * 45 / 100, screenHeight * 10 / 100);
                skipImageAlt1 = Image.createImage("/addimg/skip1.png");
                skipImageAlt1 = scaleImage(skipImageAlt1, screenWidth * 45 / 100, screenHeight * 10 / 100);
                viewAddImage0 = Image.createImage("/addimg/viewadde0.png");
                viewAddImage0 = scaleImage(viewAddImage0, screenWidth * 45 / 100, screenHeight * 10 / 100);
                viewAddImage1 = Image.createImage("/addimg/viewadde1.png");
                viewAddImage1 = scaleImage(viewAddImage1, screenWidth * 45 / 100, screenHeight * 10 / 100);

                // Height of the bundled placeholder banners: 10% of screen height but never above
                // 45, so 400 gives 40 and 640 gives 45.
                int size = (screenHeight * 10 / 100) > 45 ? 45 : (screenHeight * 10 / 100);

                // Both banners start with the same bundled image until adsReceived replaces them.
                topAdd = Image.createImage("/addimg/topadd.png");
                topAdd = scaleImage(topAdd, screenWidth * 80 / 100, size);
                bottomAdd = Image.createImage("/addimg/topadd.png");
                bottomAdd = scaleImage(bottomAdd, screenWidth * 80 / 100, size);
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
        }
        catch (Exception e)
        {
            System.out.println("Exception in Advertisements");
        }
    }

    /**
     * These offsets only affect pointer hit tests; drawing uses the coordinates passed in.
     */
    public void setTranslaterXY(int translateX, int translateY)
    {
        this.translateX = translateX;
        this.translateY = translateY;
    }

    /**
     * topAddY is where the top banner starts; bottomAddY is where the bottom banner's lower edge
     * should sit, with 0 meaning the bottom of the screen.
     */
    public void drawAdds(Graphics g, int topAddY, int bottomAddY)
    {

        if (screenHeight >= largeScreenHeight)
        {
            drawTopAdd(g, topAddY);

            if (isShowBottomAdd())
            {
                if (bottomAdd != null)
                {

                    // Example: screen 400, image 40 high, bottomAddY 0 gives h = 360, while
                    // bottomAddY 380 gives h = 340. The result is kept for pointerPressed.
                    int h = bottomAddY == 0 ? screenHeight - bottomAdd.getHeight() : bottomAddY - bottomAdd.getHeight();
                    this.bottomAddY = h;
                    // A banner as tall as the cap or taller is pinned to the last addMaxHeight
                    // pixels of the screen, whatever bottomAddY was passed.
                    if (bottomAdd.getHeight() < addMaxHeight)
                    {
                        if (bottomAddSelected)
                        {
                            g.setColor(selectedColor);
                            g.fillRect(0, h - 5, screenWidth, bottomAdd.getHeight() + 6);

                        }
                        g.drawImage(bottomAdd, screenWidth / 2, h, g.TOP | g.HCENTER);
                    }
                    else
                    {
                        if (bottomAddSelected)
                        {
                            g.setColor(selectedColor);
                            g.fillRect(0, screenHeight - (addMaxHeight + 5), screenWidth, bottomAdd.getHeight() + 6);

                        }
                        g.drawImage(bottomAdd, screenWidth / 2, screenHeight - addMaxHeight, g.TOP | g.HCENTER);
                    }

                    // The reported height never exceeds the cap, so host layouts can reserve that
                    // much space.
                    if (bottomAdd.getHeight() < addMaxHeight)
                    {
                        bottomAddHeight = bottomAdd.getHeight();
                    }
                    else
                    {
                        bottomAddHeight = addMaxHeight;
                    }
                }
                else
                {
                    // With no bottom image a 5-pixel height is still reported.
                    bottomAddHeight = 5;
                }
            }
        }
        else
        {
            drawTopAdd(g, topAddY);
        }

    }

    /**
     * Stores y for hit testing, then draws the top banner and records its height capped at
     * addMaxHeight; a hidden or missing banner reports 5.
     */
    private void drawTopAdd(Graphics g, int y)
    {
        topAddY = y;
        if (topAdd != null && topAddVisible)
        {
            if (topAddSelected)
            {
                g.setColor(selectedColor);
                g.fillRect(0, y, screenWidth, topAdd.getHeight() + 4);
            }
            if (topAdd.getHeight() < addMaxHeight)
            {
                g.drawImage(topAdd, screenWidth / 2, y, g.TOP | g.HCENTER);
            }
            else
            {
                // An oversized banner is drawn with its bottom edge at addMaxHeight, so its upper
                // part falls above the screen and the passed y is ignored.
                g.drawImage(topAdd, screenWidth / 2, addMaxHeight, g.BOTTOM | g.HCENTER);
            }

            if (topAdd.getHeight() < addMaxHeight)
            {
                topAddHeight = topAdd.getHeight();
            }
            else
            {
                topAddHeight = addMaxHeight;
            }

        }
        else
        {
            topAddHeight = 5;
        }
    }

    /**
     * Draws the fullscreen ad with its frame and buttons and returns true, or returns false when
     * no fullscreen image has arrived. The layout setup below runs even without an image.
     */
    public boolean drawFullScreenAdd(Graphics g)
    {

        if (fullscreenShown == false)
        {
            fullscreenShown = true;
            skipEnabled = false;
            // randam(0, 2) returns 0 or 1 and alternates from one call to the next, so successive
            // showings swap which side holds the skip button. Focus starts on the view button:
            // index 0 when it is on the left, 1 when on the right.
            int i = randam(0, 2);
            if (i == 0)
            {
                skipOnFirst = true;
                showIndex = 0;
            }
            else
            {
                skipOnFirst = false;
                showIndex = 1;
            }
            System.out.println("hide skip for three sec");
            // Enables skipping after three seconds; until then only the view button is drawn and
            // focus cannot move.
            new Thread(new Runnable()
            {
                public void run()
                {
                    try
                    {

                        Thread.sleep(3000);
                        skipEnabled = true;


                    }
                    catch (Exception ex)
                    {
                    }
                }
            }).start();
        }

        if (fullscreenAdd != null)
        {
            g.setColor(selectedColor);
            // The coloured frame fills the screen minus borderRange on each side; for 240x320 that
            // is 220x300 starting at (10, 10).
            g.fillRect(borderRange, borderRange, screenWidth - (2 * borderRange), screenHeight - (2 * borderRange));
            g.drawImage(fullscreenAdd, screenWidth / 2, screenHeight / 2, g.VCENTER | g.HCENTER);
            // Touch devices get one skip image in the top right corner, matching the rectangle
            // pointerPressed tests.
            if (touchSupport)
            {
                if (skipImage != null)
                {
                    g.drawImage(skipImage, screenWidth - borderRange, borderRange, g.RIGHT | g.TOP);
                }
            }
            else
            {
                if (skipOnFirst)
                {
                    drawLeftButton(g, viewAddImage1, viewAddImage0);
                    if (skipEnabled)
                    {

                        drawRightButton(g, skipImageAlt1, skipImageAlt0);
                    }
                }
                else
                {
                    drawRightButton(g, viewAddImage1, viewAddImage0);
                    if (skipEnabled)
                    {

                        drawLeftButton(g, skipImageAlt1, skipImageAlt0);
                    }
                }

            }

            return true;
        }
        return false;
    }

    /**
     * Returns a value in [min, max), moved by one step when it equals the previous result: 0
     * becomes 1, anything else is decreased. With min 0 and max 2 a repeated 1 becomes 0 and a
     * repeated 0 becomes 1, so results alternate.
     */
    public static int randam(int min, int max)
    {
        Random generator = new Random();
        int i = Math.abs(generator.nextInt());
        int ii = min + (i % (max - min));
        if (ii == max)
        {
            ii--;
        }
        if (lastRandom == ii)
        {
            if (ii == 0)
            {
                ii++;
            }
            else
            {
                ii--;
            }
        }
        lastRandom = ii;
        return ii;
    }

    /**
     * Draws at the bottom-left corner, using the highlighted image when focus index is 0; a null
     * image is skipped, so a button can be absent.
     */
    private void drawLeftButton(Graphics g, Image selected, Image unselected)
    {
        if (showIndex == 0)
        {
            if (selected != null)
            {
                g.drawImage(selected, imageMargin + 1, screenHeight - imageMargin + 1, g.BOTTOM | g.LEFT);
            }
        }
        else
        {
            if (unselected != null)
            {
                g.drawImage(unselected, imageMargin + 1, screenHeight - imageMargin + 1, g.BOTTOM | g.LEFT);
            }
        }
    }

    /**
     * Mirror of drawLeftButton at the bottom-right corner, highlighted when focus index is 1.
     */
    private void drawRightButton(Graphics g, Image selected, Image unselected)
    {
        if (showIndex == 1)
        {
            if (selected != null)
            {
                g.drawImage(selected, screenWidth - imageMargin + 1, screenHeight - imageMargin + 1, g.BOTTOM | g.RIGHT);
            }
        }
        else
        {
            if (unselected != null)
            {
                g.drawImage(unselected, screenWidth - imageMargin + 1, screenHeight - imageMargin + 1, g.BOTTOM | g.RIGHT);
            }
        }
    }

    /**
     * Selection only changes highlighting and which URL the OK key opens; getSelectedAdd reports
     * it back.
     */
    public void selectAdds(boolean topAdd, boolean bottomAdd)
    {
        topAddSelected = topAdd;
        bottomAddSelected = bottomAdd;
    }

    /**
     * Opens the ad's link, then queues the next fullscreen request 1200000 ms later without retry.
     */
    private void clickFullscreenAdd()
    {
        openUrl(fullscreenAddUrl);
        scheduleFullscreen(false, 0);
    }

    public void setAddSelectedColor(int color)
    {
        selectedColor = color;
    }

    public int getTopAddHeight()
    {

        return topAddHeight;
    }

    public int getBottomAddHeight()
    {
        return bottomAddHeight;
    }

    /**
     * Marks the device as touch-capable, then routes the touch by mode. With a fullscreen ad, a
     * touch inside the skip image skips it and any other touch opens it; otherwise the touch is
     * tested against the banners at their last drawn positions. It returns false in every case.
     */
    public boolean pointerPressed(int x, int y)
    {
        touchSupport = true;
        System.out.println("pointerPressed x " + x + " y " + y);
        System.out.println("pointerPressed showFullScreenAdd " + showFullScreenAdd);
        if (showFullScreenAdd)
        {
            System.out.println("screenWidth " + screenWidth + " borderRange " + borderRange);
            // The skip rectangle is the skip image placed borderRange from the top-right corner,
            // shifted by the translate offsets.
            if (x > screenWidth - (skipImage.getWidth() + borderRange) + translateX && x < screenWidth - borderRange + translateX && y > borderRange + translateY && y < skipImage.getHeight() + borderRange + translateY)
            {
                System.out.println("call advertisementsCallBack skip add advertisementsListner " + listener);
                listener.advertisementsCallBack(skipAddCode);
                scheduleFullscreen(false, 0);
            }
            else
            {
                System.out.println("click add");
                listener.advertisementsCallBack(clickAddCode);
                clickFullscreenAdd();
            }

        }
        else
        {
            // The bottom banner is hit-tested only when drawAdds would draw it: on a large screen
            // with the bottom banner enabled.
            if (bottomAdd != null && screenHeight >= largeScreenHeight && isShowBottomAdd())
            {
                if (bottomAdd.getHeight() < addMaxHeight)
                {

                    if (x > (screenWidth / 2) - bottomAdd.getWidth() + (translateX / 2) && x < (screenWidth / 2) + bottomAdd.getWidth() + (translateX / 2) && y > bottomAddY + translateY && y < bottomAddY + bottomAdd.getHeight() + translateY)
                    {
                        openUrl(bottomAddUrl);
                    }
                }
                else
                {
                    // Oversized bottom banners sit in the last addMaxHeight pixels, as drawAdds
                    // places them, so the test uses that band rather than bottomAddY.
                    if (x > (screenWidth / 2) - (bottomAdd.getWidth() / 2) + translateX && x < (screenWidth / 2) + (bottomAdd.getWidth() / 2) + translateX && y > screenHeight - addMaxHeight + translateY && y < screenHeight + translateY)
                    {
                        openUrl(bottomAddUrl);
                    }
                }
            }
            if (topAdd != null && topAddVisible)
            {
                if (x > (screenWidth / 2) - topAdd.getWidth() + (translateX / 2) && x < (screenWidth / 2) + (topAdd.getWidth() / 2) + translateX && y > topAddY + translateY && y < topAddY + topAdd.getHeight() + translateY)
                {
                    openUrl(topAddUrl);
                }
            }
        }
        return false;
    }

    /**
     * With a matching IOF value, asks the server for a banner in a library thread; otherwise
     * checks again every 20 seconds. iofValue is set only in the constructor, so the outcome of
     * this check does not change between rounds.
     */
    private void requestAds()
    {
        if (iofValue.equalsIgnoreCase(serverValue))
        {
            System.out.println("Request Server");
            getAds.getAdsBannerInThread(false);
        }
        else
        {
            System.out.println("Request In");
            new Thread(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        Thread.sleep(20000);
                        requestAds();
                    }
                    catch (Exception ex)
                    {
                    }
                }
            }).start();
        }

    }

    /**
     * Requests a fullscreen ad after 1200000 - delay ms in a new thread; delay 10000 gives 1190000
     * ms. An interrupted sleep still goes on to the request.
     */
    private void scheduleFullscreen(final boolean retry, final int delay)
    {
        new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    Thread.sleep(1200000 - delay);
                }
                catch (InterruptedException ex)
                {
                }
                getAds.getFullScreenAdsInThread(retry);
            }
        }).start();
    }

    /**
     * Expects the image at index 0, its URL at index 1 and the kind at index 3; vectors with fewer
     * than four elements are only logged. A failed cast is caught below, which also skips the
     * counter increment.
     */
    public void adsReceived(Vector vector, GetAds _getAds)
    {
        try
        {
            System.out.println("adsReceived " + vector);
            if (vector != null && vector.size() >= 4)
            {
                if (((String) vector.elementAt(3)).equalsIgnoreCase("FullScreenAdd"))
                {
                    try
                    {
                        fullscreenAdd = (Image) vector.elementAt(0);
                        fullscreenAddUrl = (String) vector.elementAt(1);
                        listener.doRepaint();
                    }
                    catch (Exception e)
                    {
                    }
                    // A delivery without an image queues another fullscreen request with retry.
                    if (fullscreenAdd == null)
                    {
                        scheduleFullscreen(true, 10000);
                    }
                }
                else
                {
                    // Even deliveries fill the bottom banner, and also the top one on small
                    // screens, where no bottom banner is drawn; odd deliveries fill the top
                    // banner. Deliveries 1, 2, 3 thus go to top, bottom, top, and fullscreen or
                    // short deliveries advance the count too.
                    if (adsReceivedCount % 2 == 0)
                    {
                        if (screenHeight < largeScreenHeight)
                        {//small screen
                            topAdd = (Image) vector.elementAt(0);
                            topAddUrl = (String) vector.elementAt(1);
                        }
                        bottomAdd = (Image) vector.elementAt(0);
                        bottomAddUrl = (String) vector.elementAt(1);
                    }
                    else
                    {
                        topAdd = (Image) vector.elementAt(0);
                        topAddUrl = (String) vector.elementAt(1);
                    }
                    listener.doRepaint();
                }
            }
            else
            {
                System.out.println("vector size " + (vector == null ? 0 : vector.size()));
            }

            canvas.repaint();
            // Reached only when nothing above threw.
            adsReceivedCount++;
        }
        catch (Exception e)
        {
            System.out.println(" Exception in adsReceived " + e +
                    "\n Vector size " + (vector == null ? 0 : vector.size()));
        }
    }

    /**
     * Error -2 queues a fullscreen request with retry 1190000 ms later; other codes are only
     * logged.
     */
    public void adsReceivedError(int err)
    {
        System.out.println(" adsReceivedError " + err);
        if (err == -2)
        {
            scheduleFullscreen(true, 10000);
        }
    }

    /**
     * OK acts on the focused fullscreen button or, outside fullscreen mode, opens the selected
     * banner; LEFT and RIGHT move the focus within 0 to 1 only once skipping is enabled, in either
     * mode.
     */
    public void keyPressed(int keyCode)
    {
        switch (keyCode)
        {
            case Constants.OK_KEY:
                if (showFullScreenAdd)
                {
                    // Index 0 is the left button: view when skipOnFirst, otherwise skip. Clearing
                    // fullscreenShown makes the next showing choose its layout again.
                    if (showIndex == 0)
                    {
                        if (skipOnFirst)
                        {
                            fullscreenShown = false;
                            listener.advertisementsCallBack(clickAddCode);
                            clickFullscreenAdd();
                        }
                        else
                        {
                            fullscreenShown = false;
                            listener.advertisementsCallBack(skipAddCode);
                            scheduleFullscreen(false, 0);
                        }
                    }
                    else if (showIndex == 1)
                    {
                        // The right button acts only after the three-second delay, even when it is
                        // the view button.
                        if (skipEnabled)
                        {
                            if (skipOnFirst)
                            {
                                fullscreenShown = false;
                                listener.advertisementsCallBack(skipAddCode);
                                scheduleFullscreen(false, 0);
                            }
                            else
                            {
                                fullscreenShown = false;
                                listener.advertisementsCallBack(clickAddCode);
                                clickFullscreenAdd();
                            }
                        }
                    }
                }
                else
                {
                    // Top wins when both banners are selected, as in getSelectedAdd.
                    if (topAddSelected && topAddVisible)
                    {
                        openUrl(topAddUrl);
                    }
                    else if (bottomAddSelected && showBottomAdd)
                    {
                        openUrl(bottomAddUrl);
                    }
                }
                break;
            case Constants.RIGHT_KEY:
                if (skipEnabled)
                {
                    showIndex++;
                    if (showIndex > 1)
                    {
                        showIndex = 1;
                    }
                }
                break;

            case Constants.LEFT_KEY:
                if (skipEnabled)
                {
                    showIndex--;
                    if (showIndex < 0)
                    {
                        showIndex = 0;
                    }
                }
                break;
        }
    }

    public boolean isTopAddvisible()
    {
        return topAddVisible;
    }

    public void setTopAddvisible(boolean topAddvisible)
    {
        this.topAddVisible = topAddvisible;
    }

    /**
     * Hands the URL to the platform; any exception that throws is logged.
     */
    private void openUrl(String url)
    {
        if (url.length() != 0)
        {
            url.startsWith("http");
        }
        try
        {
            midlet.platformRequest(url);
        }
        catch (Exception e)
        {
            System.out.println(" Exception in iOpenUrl " + e);
        }
    }

    // Area-averaging resize using 4-bit fixed-point source coordinates, weighted by alpha
    public static Image scaleImage(Image source, int dw, int dh)
    {
        int width = source.getWidth();

        int height = source.getHeight();

        int[] inPixels = new int[width * height];

        source.getRGB(inPixels, 0, width, 0, 0, width, height);

        int[] outPixels = new int[dw * dh];

        // Source x boundaries of each destination column in sixteenths of a pixel; dw+1 entries
        // let column x span aX[x] to aX[x+1]. For width 100 and dw 40, aX[1] = 1600 / 40 = 40,
        // which is 2.5 pixels.
        int[] aX = new int[dw + 1];

        for (int x = 0; x <= dw; x++)
        {

            aX[x] = ((x * width) << 4) / dw;

        }

        int[] FX0 = new int[dw];

        int[] FX1 = new int[dw];

        for (int x = 0; x < dw; x++)
        {

            // Weights of the partly covered first and last source columns. Continuing the example,
            // column 0 spans 0 to 40, so source columns 0 and 1 weigh 16 (FX0 = 16) and column 2
            // weighs FX1 = 8, a total of 40.
            FX0[x] = 16 - (aX[x] % 16);

            // For the final column aX[dw] is width * 16, so FX1 is 0 and source column width is
            // skipped by the h != 0 check instead of being read.
            FX1[x] = (aX[(x + 1)]) % 16;

        }

        int[] aY = new int[dh + 1];

        for (int y = 0; y <= dh; y++)
        {

            aY[y] = ((y * height) << 4) / dh;

        }

        for (int y = 0; y < dh; y++)
        {

            int _y0 = aY[y];

            int _y1 = aY[(y + 1)];

            int sy = _y0 >>> 4;

            int ey = _y1 >>> 4;

            // Row weights work like the column weights: fy for the first partial row, ly for the
            // last and 16 for rows between; ly is 0 on the last row, which keeps y1 inside the
            // image.
            int fy = 16 - (_y0 % 16);

            int ly = _y1 % 16;

            for (int x = 0; x < dw; x++)
            {

                int _x0 = aX[x];

                int _x1 = aX[(x + 1)];

                int sx = _x0 >>> 4;

                int ex = _x1 >>> 4;

                int tArg = 0;

                int sArg = 0;

                int dArg = 0;

                int rRes = 0;

                int gRes = 0;

                int bRes = 0;

                for (int y1 = sy; y1 <= ey; y1++)
                {

                    int v;
                    // When a destination row lies inside one source row, as when enlarging, its
                    // weight is its own span; height 10 scaled to 40 gives spans of 4.
                    if (sy == ey)
                    {
                        v = _y1 - _y0;

                    }
                    else
                    {
                        if (y1 == sy)
                        {
                            v = fy;

                        }
                        else
                        {
                            if (y1 == ey)
                            {
                                v = ly;

                            }
                            else
                            {
                                v = 16;

                            }
                        }
                    }
                    if (v != 0)
                    {

                        for (int x1 = sx; x1 <= ex; x1++)
                        {
                            int h;

                            if (sx == ex)
                            {
                                h = _x1 - _x0;

                            }
                            else
                            {
                                if (x1 == sx)
                                {
                                    h = FX0[x];

                                }
                                else
                                {
                                    if (x1 == ex)
                                    {
                                        h = FX1[x];

                                    }
                                    else
                                    {
                                        h = 16;

                                    }
                                }
                            }
                            if (h != 0)
                            {
                                int argb;
                                int alpha = (argb = inPixels[(x1 + y1 * width)]) >>> 24;


                                // Area of this source pixel inside the destination pixel, in
                                // 1/256-pixel units.
                                int a = h * v;

                                tArg += a;


                                // Colour is weighted by alpha times area, so fully transparent
                                // pixels add to the area total but not to the colour.
                                if (alpha != 0)
                                {

                                    alpha *= a;

                                    sArg += alpha;


                                    int rgb = argb >>> 16 & 0xFF;

                                    rgb = rgb * alpha;

                                    rRes += rgb;


                                    rgb = argb >>> 8 & 0xFF;

                                    rgb = rgb * alpha;

                                    gRes += rgb;


                                    rgb = argb & 0xFF;

                                    rgb = rgb * alpha;

                                    bRes += rgb;

                                }
                            }
                        }
                    }
                }
                if (sArg > 0)
                {
                    // Output alpha is the area-weighted mean alpha; colours are divided by the
                    // alpha-weighted total, so partly transparent edges do not darken. A block
                    // with no visible coverage becomes 0, fully transparent black.
                    dArg = sArg / tArg;

                    rRes /= sArg;

                    gRes /= sArg;

                    bRes /= sArg;

                }
                else
                {
                    dArg = rRes = gRes = bRes = 0;

                }
                outPixels[(x + y * dw)] = (dArg << 24 | rRes << 16 | gRes << 8 | bRes);

            }

        }
        // true keeps the alpha channel in the new image.
        return Image.createRGBImage(outPixels, dw, dh, true);
    }

    public void setAdvertisementsListner(AdvertisementsListner listener)
    {
        this.listener = listener;
    }

    /**
     * Returns 1 for the top banner, 2 for the bottom and -1 for none; top wins when both are set.
     */
    public int getSelectedAdd()
    {
        if (topAddSelected)
        {
            return 1;
        }
        else if (bottomAddSelected)
        {
            return 2;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Must be set by the host while the fullscreen ad is up; pointerPressed and the OK key read it
     * to pick their mode.
     */
    public void setShowFullScreenAdd(boolean showFullScreenAdd)
    {
        this.showFullScreenAdd = showFullScreenAdd;
    }

    public boolean getShowFullScreenAdd()
    {
        return showFullScreenAdd;
    }

    public boolean isShowBottomAdd()
    {
        return showBottomAdd;
    }

    public void setShowBottomAdd(boolean showBottomAdd)
    {
        this.showBottomAdd = showBottomAdd;
    }

    public static boolean isIsTouchSupport()
    {
        return touchSupport;
    }

    /**
     * Lets the host choose the fullscreen layout before any touch; pointerPressed sets it back to
     * true.
     */
    public static void setIsTouchSupport(boolean is)
    {
        touchSupport = is;
    }
}
