/*
 * Drives the food and exercise guide through Robolectric against a local content server that each
 * test starts. It checks the Food and Exercise tabs, the image grid a category opens, the enlarged
 * picture dialog, and the copy of the guide saved to the app's files. ShadowXml replaces Android's
 * Xml.parse so the guide's XML can be read on the JVM. Each test picks a profile, starts the main
 * menu and reaches the guide through visit, which waits twice for background work. Tests that must
 * not reach the server set the diabetes.server property to a closed port, and noServer clears that
 * property after every test.
 */
package migi.app.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ui.ImageGridActivity;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/** The food and exercise guide, from the main menu's tile, against the local content server. */
@Config(shadows = FoodGuideTest.ShadowXml.class)
public class FoodGuideTest extends ScreenTest {

	/**
	 * Android's Xml.parse(String, ContentHandler) runs the native Expat parser, which Robolectric
	 * lacks; the JVM's SAX parser, namespace-aware as Android's is, parses in its place.
	 */
	@Implements(Xml.class)
	public static class ShadowXml {
		@Implementation
		protected static void parse(String xml, ContentHandler handler) throws SAXException {
			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				// Namespace awareness makes the handler's startElement receive the URI and local
				// name, as it does from Android's parser, not just a qualified name.
				factory.setNamespaceAware(true);
				XMLReader reader = factory.newSAXParser().getXMLReader();
				reader.setContentHandler(handler);
				reader.parse(new InputSource(new StringReader(xml)));
			} catch (ParserConfigurationException | IOException e) {
				// A failure to build the parser or to read the string means the test setup is
				// broken, so it fails the test rather than surfacing as a parse error.
				throw new AssertionError(e);
			}
		}
	}

	@After
	public void noServer() throws InterruptedException {
		// Background tasks finish first, while the property the test set is still in force, and
		// only then is it removed.
		waitForAsyncTasks();
		System.clearProperty("diabetes.server");
	}

	@Test
	public void firstVisitFetchesAndSavesTheGuideLaterVisitReadsTheCopy() throws Exception {
		currentProfile("Ravi");
		MainMenu menu = start(MainMenu.class);
		// This is the saved copy checked below; the unreachable-server test expects it to be
		// absent.
		File saved = new File(app().getFilesDir(), "DTxml.xml");
		// The expected content is read from the stub file so the saved copy can be compared as
		// text.
		String reply = new String(Files.readAllBytes(Paths.get("stubs/server/content/DtXml")), "UTF-8");
		LocalServer server = LocalServer.start();
		try {
			FoodExercise guide = visit(menu);
			assertEquals("Food", text(guide, R.id.txt_food));
			assertEquals("Exercise", text(guide, R.id.txt_exercise));
			assertEquals(Arrays.asList("Recipes", "Diet Guidelines", "Superfoods"), names(guide.foodlayout));
			assertEquals(Arrays.asList("Warm Up", "Yoga", "Aerobics"), names(guide.exerciselayout));
			// Choosing section2 switches tabs: the exercise list becomes visible and the food list
			// goes to GONE.
			click(guide, R.id.section2);
			assertEquals(View.VISIBLE, guide.exerciselayout.getVisibility());
			assertEquals(View.GONE, guide.foodlayout.getVisibility());
			// Icons are identified by the colour of their top-left pixel, through shows.
			assertTrue(shows(icon(guide.foodlayout, 0), 0xFFC0582B));
			assertTrue(shows(icon(guide.exerciselayout, 2), 0xFFD32F2F));
			// the reply less its 39-character header <?xml ...?> line
			assertEquals(reply.substring(39), new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
		} finally {
			// Downloads still running have to finish against the server before it stops.
			waitForAsyncTasks();
			server.stop();
		}

		// Nothing listens on this port, so a second visit that lists the same categories must have
		// read them from the saved DTxml.xml.
		System.setProperty("diabetes.server", closedPort());
		FoodExercise later = visit(menu);
		assertEquals(Arrays.asList("Recipes", "Diet Guidelines", "Superfoods"), names(later.foodlayout));
		assertEquals(Arrays.asList("Warm Up", "Yoga", "Aerobics"), names(later.exerciselayout));
	}

	@Test
	public void categoryOpensItsImagesAndOneOpensLarge() throws Exception {
		currentProfile("Ravi");
		MainMenu menu = start(MainMenu.class);
		LocalServer server = LocalServer.start();
		try {
			FoodExercise guide = visit(menu);
			// Entry 0 of the food tab is Recipes, which opens its grid titled "Food: Recipes".
			button(guide.foodlayout, 0).performClick();
			ImageGridActivity grid = follow(ImageGridActivity.class);
			assertEquals("Food: Recipes", text(grid, R.id.grid_title));
			GridView cells = (GridView) grid.findViewById(R.id.gridView);
			assertEquals(Arrays.asList("Vegetable oats upma", "Lentil and spinach soup"), titles(cells));
			// Thumbnails load in the background, so their pixels are only checked after the wait.
			waitForAsyncTasks();
			assertTrue(shows(thumb(cells, 0), 0xFFD9A05B));
			assertTrue(shows(thumb(cells, 1), 0xFFB5651D));
			assertEquals(120, bitmap(thumb(cells, 1)).getWidth());

			// This clicks the second cell, at position 1 with id 1. The dialog it opens is the
			// latest one shown, which holds the title, the recipe text and the large picture.
			cells.performItemClick(cells.getChildAt(1), 1, 1);
			Dialog large = ShadowDialog.getLatestDialog();
			assertEquals("Lentil and spinach soup", ((TextView) large.findViewById(R.id.detail_title)).getText().toString());
			assertTrue(((TextView) large.findViewById(R.id.detail_text)).getText().toString().startsWith("Ingredients\n1/2 cup red lentils"));
			ImageView picture = (ImageView) large.findViewById(R.id.detail_image);
			// The large picture loads separately from the thumbnail, so the test waits again
			// before checking it.
			waitForAsyncTasks();
			assertTrue(shows(picture, 0xFFB5651D));
			assertEquals(480, bitmap(picture).getWidth());
		} finally {
			waitForAsyncTasks();
			server.stop();
		}
	}

	@Test
	public void unreachableServerShowsTheMessageAndSavesNothing() throws Exception {
		// The property is set before the menu starts, so the first fetch of the guide already
		// fails.
		System.setProperty("diabetes.server", closedPort());
		currentProfile("Ravi");
		FoodExercise guide = visit(start(MainMenu.class));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(guide.getString(R.string.progress_notresp), shadowOf(prompt).getMessage().toString());
		assertFalse(new File(app().getFilesDir(), "DTxml.xml").exists());
		// Because the read failed, no category entries were built in the food tab.
		assertEquals(0, guide.foodlayout.getChildCount());
		// The prompt's positive button closes the guide once idle() has run what the click posted.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(guide.isFinishing());
	}

	/** Clicks the main menu's food and exercise tile and waits until the guide is read. */
	private FoodExercise visit(MainMenu menu) throws InterruptedException {
		FoodExercise guide = openFromMenu(menu, R.string.start_tile_food, FoodExercise.class);
		waitForAsyncTasks(); // the guide is read
		waitForAsyncTasks(); // the category icons are loaded
		return guide;
	}

	private static String closedPort() throws IOException {
		// Port 0 lets the system pick a free port. Closing the socket straight away leaves that
		// port refusing connections, so requests to it fail at once.
		ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		s.close();
		// getLocalPort still reports the bound port after the socket is closed.
		return "http://127.0.0.1:" + s.getLocalPort();
	}

	/** The clickable part of a category button. */
	private static View button(ViewGroup tab, int i) {
		// Each category entry is a ViewGroup whose first child takes the click.
		return ((ViewGroup) tab.getChildAt(i)).getChildAt(0);
	}

	private static ImageView icon(ViewGroup tab, int i) {
		return (ImageView) tab.getChildAt(i).findViewById(R.id.menuimageview1);
	}

	private static List<String> names(ViewGroup tab) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < tab.getChildCount(); i++) {
			// Names are collected in the order the entries sit in the tab.
			names.add(((TextView) tab.getChildAt(i).findViewById(R.id.menutextview)).getText().toString());
		}
		return names;
	}

	private static List<String> titles(GridView cells) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < cells.getChildCount(); i++) {
			// A GridView holds only the cells it has created as children, so this reads those
			// cells and no others.
			titles.add(((TextView) cells.getChildAt(i).findViewById(R.id.grid_text)).getText().toString());
		}
		return titles;
	}

	private static ImageView thumb(GridView cells, int i) {
		return (ImageView) cells.getChildAt(i).findViewById(R.id.grid_image);
	}

	private static Bitmap bitmap(ImageView v) {
		Drawable d = v.getDrawable();
		// If no drawable is set, or the drawable is not a bitmap, this returns null, so shows
		// returns false instead of throwing.
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	/** Whether the view shows a picture of the given colour, as the served placeholders are. */
	private static boolean shows(ImageView v, int colour) {
		Bitmap b = bitmap(v);
		// Only pixel (0,0) is sampled, which is enough for the single-colour pictures the server
		// serves.
		return b != null && b.getPixel(0, 0) == colour;
	}
}
