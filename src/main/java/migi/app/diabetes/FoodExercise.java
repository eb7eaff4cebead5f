/*
 * Shows a two-tab screen of food and exercise categories built from an XML document. On creation
 * an XmlFetcher task reads the XML from a local file. When that read answers "NO", the task
 * downloads the XML instead and saves it to the file. The task then parses the XML into the static
 * sections list. Back on the UI thread, SetTapButton labels the tabs from the first two sections
 * and SetDynamicLayout inflates one tappable row per category. Tapping a row copies that
 * category's subcategories into the shared Images lists and opens ImageGridActivity, so rows exist
 * only after a successful load.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.provider.Catagories;
import com.android.provider.Images;
import com.android.provider.Section;
import com.android.provider.XmlParser;
import com.android.ui.ImageGridActivity;
import com.android.util.ImageCache;
import com.android.util.ImageFetcher;
import com.android.util.ImageResizer;
import com.android.util.Utils;
import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.UpdateDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class FoodExercise extends Activity {

    /**
     * Static handle to this screen, set in onCreate and reset to null in onDestroy.
     */
    public static FoodExercise obj;
    /**
     * Parsed content shared statically: index 0 feeds the food tab and index 1 the exercise tab.
     */
    public static ArrayList<Section> sections;
    TextView text_food, text_exercise;
    RelativeLayout FoodParentLayout;
    LinearLayout exerciselayout, foodlayout;
    /**
     * Either "Food" or "Exercise". The row click listener reads it to choose sections index 0 or
     * 1, so it must always match the visible tab.
     */
    public String CurentLayout;
    ImageView foodimg, exerciseimg;
    private int mImageThumbSize;
    private ImageResizer mImageWorker;
    LinearLayout Section1, Section2;
    /**
     * Local file that is read first and written after a successful download.
     */
    String XmlFileName = "DTxml.xml";
    ProgressDialog dialog;
    XmlFetcher fetcher;
    TextView USername;
    Button addExercise;
    LinearLayout exerciselayoutparent;
    /**
     * False while a download may be running, and true once non-empty XML has been handed to the
     * parser. Cancelling the progress dialog closes the screen only while this is false.
     */
    boolean isrunning;
    DiabetesDB db;
    /**
     * Passed through AppConstants.serverUrl before the download.
     */
    public static String Link = "http://content.example/DtXml";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        obj = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.foodexercise_new);
        // Starts on the food tab, so row taps resolve against sections index 0 until the user
        // switches tabs.
        CurentLayout = "Food";
        db = new DiabetesDB(getApplicationContext());
        Section1 = (LinearLayout) findViewById(R.id.section1);
        mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        Section2 = (LinearLayout) findViewById(R.id.section2);
        text_exercise = (TextView) findViewById(R.id.txt_exercise);
        text_food = (TextView) findViewById(R.id.txt_food);
        foodimg = (ImageView) findViewById(R.id.img_food);
        exerciseimg = (ImageView) findViewById(R.id.img_exercise);
        USername = (TextView) findViewById(R.id.profilename);

        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(IMAGE_CACHE_DIR);
        cacheParams.memCacheSize = 1024 * 1024 * Utils.getMemoryClass(this) / 3;
        // Thumbnail loader sized to image_thumbnail_size. SetDynamicLayout uses it to fetch each
        // category icon from its URL.
        mImageWorker = new ImageFetcher(this, mImageThumbSize);

        FoodParentLayout = (RelativeLayout) findViewById(R.id.foodparentlayout);

        USername.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(FoodExercise.this, CreateProfile.class);
                intent.putExtra("status", false);
                startActivity(intent);
            }
        });

        foodlayout = (LinearLayout) findViewById(R.id.foodlayout);
        exerciselayout = (LinearLayout) findViewById(R.id.exerciselayout);
        Section1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switching tabs only flips colors, backgrounds and visibility. Both lists stay
                // inflated, and this field is what steers later row taps.
                CurentLayout = "Food";
                exerciseimg.setBackgroundResource(R.drawable.unselected_tap);
                foodimg.setBackgroundResource(R.drawable.selected_tap);
                text_exercise.setTextColor(getResources().getColor(R.color.light_grey_new));
                text_food.setTextColor(getResources().getColor(R.color.header_color));
                foodlayout.setVisibility(View.VISIBLE);
                exerciselayout.setVisibility(View.GONE);

            }
        });

        Section2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CurentLayout = "Exercise";
                exerciseimg.setBackgroundResource(R.drawable.selected_tap);
                foodimg.setBackgroundResource(R.drawable.unselected_tap);
                text_exercise.setTextColor(getResources().getColor(R.color.header_color));
                text_food.setTextColor(getResources().getColor(R.color.light_grey_new));
                foodlayout.setVisibility(View.GONE);
                exerciselayout.setVisibility(View.VISIBLE);

            }
        });
        // Loading starts last, after every view and listener exists, because onPostExecute fills
        // foodlayout and exerciselayout.
        fetcher = new XmlFetcher();
        fetcher.execute("");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Parses on the calling thread, which here is the background task. Stale Images.arrayList
     * entries are cleared first. Input not starting with '<' gets one prepended, so "root/>" is
     * parsed as "<root/>". Null or empty input leaves sections unchanged.
     */
    public void CreateIntialData(String string) {
        if (string != null && string.length() > 0) {
            XmlParser parser = new XmlParser();
            if (Images.arrayList != null && Images.arrayList.size() > 0) {
                Images.arrayList.clear();
            }

            if (!string.startsWith("<")) {
                sections = parser.parse("<" + string);
            } else {
                sections = parser.parse(string);
            }
        } else {
            System.out.println("string is nullllllllllllllllll");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current user from the database on every return to this screen, writing it
        // into MainMenu's shared fields.
        MainMenu.CurrentUser_Name = db.getCurrentUserName(FoodExercise.this);
        MainMenu.CurrentUser_Id = db.getCurrentUser(FoodExercise.this);

        // Example with nameLength 10: a 14-character name shows its first 7 characters plus "...",
        // 10 characters in all. Names at or under the limit show unchanged.
        if (MainMenu.CurrentUser_Name.length() > MainMenu.nameLength) {
            USername.setText(MainMenu.CurrentUser_Name.substring(0, MainMenu.nameLength - 3) + "...");
        } else {
            USername.setText("" + MainMenu.CurrentUser_Name);
        }
        // Closes this screen when an update dialog has flagged exit or install.
        if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so the finished activity is no longer reachable through obj.
        obj = null;
    }

    private static final String IMAGE_CACHE_DIR = "thumbs";

    /**
     * Labels the tabs from the first two section names. With no sections, the food tab is
     * disabled. With fewer than two sections, the exercise label keeps its layout text.
     */
    public void SetTapButton() {
        if ((sections != null && sections.size() > 0)) {
            text_food.setText("" + sections.get(0).getName());
        } else {
            Section1.setEnabled(false);
        }

        if ((sections != null && sections.size() > 1)) {
            text_exercise.setText("" + sections.get(1).getName());
        }
    }

    /**
     * Adds one inflated row per category to each tab. Each row's view id is its position p and its
     * tag is the category name, and clickListener relies on both. Backgrounds come from a
     * three-entry drawable array indexed by p, so they cover positions 0 to 2.
     */
    public void SetDynamicLayout() {
        LayoutInflater inflater = getLayoutInflater();

        if (sections != null && sections.size() > 0) {
            ArrayList<Catagories> catagories = sections.get(0).getCatagories();
            int FoodBg[] = { R.drawable.recipes_bg, R.drawable.diet_guideline_bg, R.drawable.superfood_bg };
            for (int p = 0; p < catagories.size(); p++) {
                View view = inflater.inflate(R.layout.foodmenuchildbutton_new, null);

                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.menurelativelayout);
                ImageView imageview = (ImageView) view.findViewById(R.id.backimageview);
                ImageView icon = (ImageView) view.findViewById(R.id.menuimageview1);
                TextView Textview = (TextView) view.findViewById(R.id.menutextview);
                // The position doubles as the view id so the click listener can index back into
                // getCatagories(). Ids repeat across the two tabs, which is why the listener also
                // checks CurentLayout.
                layout.setId(p);

                imageview.setBackgroundResource(FoodBg[p]);
                layout.setOnClickListener(clickListener);
                layout.setTag("" + catagories.get(p).getCatagoryName());
                Textview.setText("" + catagories.get(p).getCatagoryName());
                System.out.println("123 loading text is " + catagories.get(p).getCatagoryIcon());
                // The icon loads from the category's icon URL into this row's icon view.
                mImageWorker.loadUrlImage(catagories.get(p).getCatagoryIcon(), icon);
                foodlayout.addView(view);
            }
        }

        if (sections != null && sections.size() > 1) {
            ArrayList<Catagories> catagories = sections.get(1).getCatagories();
            int Exercisebg[] = { R.drawable.warmup_bg, R.drawable.yoga_bg, R.drawable.aerobics_bg };

            for (int p = 0; p < catagories.size(); p++) {
                View view = inflater.inflate(R.layout.foodmenuchildbutton_new, null);
                TextView Textview = (TextView) view.findViewById(R.id.menutextview);
                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.menurelativelayout);
                ImageView imageview = (ImageView) view.findViewById(R.id.backimageview);
                ImageView imageview1 = (ImageView) view.findViewById(R.id.menuimageview1);
                layout.setId(p);
                imageview.setBackgroundResource(Exercisebg[p]);
                layout.setOnClickListener(clickListener);
                layout.setTag("" + catagories.get(p).getCatagoryName());
                Textview.setText("" + catagories.get(p).getCatagoryName());
                mImageWorker.loadUrlImage(catagories.get(p).getCatagoryIcon(), imageview1);
                // Exercise rows mirror the food rows but take sections index 1 and the exercise
                // background set.
                exerciselayout.addView(view);
            }
        }

    }

    /**
     * Handles a tap on any category row. It recovers the category from the view id and the current
     * tab, then fills the shared Images lists. Finally it opens ImageGridActivity with tab,
     * position and title extras and logs an analytics event.
     */
    OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            String Tag;
            int id = v.getId();
            Intent intent;
            int TypeKey = 0;
            Tag = (String) v.getTag();
            ArrayList<Catagories> arrayList = null;
            if (Images.originalList != null && Images.originalList.size() > 0) {
                Images.originalList.clear();
            }
            // Category names map to keys 0 to 5, compared case-insensitively. A name matching none
            // of them leaves the key at its initial 0.
            if (CurentLayout.equalsIgnoreCase("food")) {
                arrayList = sections.get(0).getCatagories();
                if (arrayList.get(id).getCatagoryName().equalsIgnoreCase("Recipes")) {
                    TypeKey = 0;
                } else if (arrayList.get(id).getCatagoryName().equalsIgnoreCase("Diet Guidelines")) {
                    TypeKey = 1;
                } else if (arrayList.get(id).getCatagoryName().equalsIgnoreCase("Superfoods")) {
                    TypeKey = 2;
                }
            } else {
                arrayList = sections.get(1).getCatagories();
                if (arrayList.get(id).getCatagoryName().equalsIgnoreCase("Warm Up")) {
                    TypeKey = 3;
                } else if (arrayList.get(id).getCatagoryName().equalsIgnoreCase("Yoga")) {
                    TypeKey = 4;
                } else if (arrayList.get(id).getCatagoryName().equalsIgnoreCase("Aerobics")) {
                    TypeKey = 5;
                }
            }

            // When a category has no subcategories, both lists are left empty.
            Images.arrayList = new ArrayList<>();
            Images.originalList = new ArrayList<>();
            // Both lists receive the same subcategories but as separate list objects, so adding or
            // removing entries in one leaves the other's membership unchanged.
            if (arrayList != null && arrayList.get(id).getSubCatagories().size() > 0) {
                Images.arrayList.addAll(arrayList.get(id).getSubCatagories());
                Images.originalList.addAll(arrayList.get(id).getSubCatagories());
            }
            intent = new Intent(FoodExercise.this, ImageGridActivity.class);
            // Tag is 0 for the food tab and 1 for exercise. id is the row position and title is
            // the category name.
            if (CurentLayout.equalsIgnoreCase("Food")) {
                intent.putExtra("Tag", 0);
            } else {
                intent.putExtra("Tag", 1);
            }
            intent.putExtra("id", id);
            intent.putExtra("title", Tag);
            // Every branch starts the same intent. The key only chooses the analytics label, and
            // the default branch sends no event.
            switch (TypeKey) {

                case 0:
                    startActivity(intent);
                    AppAnalytics.sendSingleLogEvent(FoodExercise.this, "Food and Exercise Info", "Food", "Recipes");
                    break;

                case 1:
                    startActivity(intent);
                    AppAnalytics.sendSingleLogEvent(FoodExercise.this, "Food and Exercise Info", "Food", "Diet Guidelines");
                    break;

                case 2:
                    startActivity(intent);
                    AppAnalytics.sendSingleLogEvent(FoodExercise.this, "Food and Exercise Info", "Food", "Superfoods");
                    break;
                case 3:
                    startActivity(intent);
                    AppAnalytics.sendSingleLogEvent(FoodExercise.this, "Food and Exercise Info", "Exercise", "Warm Up");
                    break;

                case 4:
                    startActivity(intent);
                    AppAnalytics.sendSingleLogEvent(FoodExercise.this, "Food and Exercise Info", "Exercise", "Yoga");
                    break;

                case 5:
                    startActivity(intent);
                    AppAnalytics.sendSingleLogEvent(FoodExercise.this, "Food and Exercise Info", "Exercise", "Aerobics");
                    break;

                default:
                    startActivity(intent);
                    break;

            }
        }
    };

    /**
     * Shows a one-button alert. A negative ID also makes OK close the screen, which is how the
     * load-failure path uses -1.
     */
    private void showPrompt(String msg, final int ID) {
        AlertDialog prompt = new AlertDialog.Builder(FoodExercise.this).create();
        prompt.setTitle(getResources().getString(R.string.delete_dailognote));
        prompt.setMessage(msg);
        prompt.setButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dia, int arg1) {

                if (ID < 0) {
                    FoodExercise.this.finish();
                }
                dia.dismiss();
            }
        });
        prompt.show();
    }

    /**
     * Loads the XML off the UI thread behind a cancellable progress dialog. doInBackground returns
     * an empty string; the XML itself travels to onPostExecute in XmlResponse.
     */
    class XmlFetcher extends AsyncTask<String, String, String> {

        String XmlResponse;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("111 on preexecute ");
            dialog = ProgressDialog.show(FoodExercise.this, getResources().getString(R.string.progress_dialog), getResources().getString(R.string.progress_wait));
            // Cancelling before any XML was parsed, while isrunning is false, finishes the
            // activity. Once parsing has begun, the screen stays open.
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (!isrunning) {
                        finish();
                    }
                }
            });
        }

        @Override
        protected String doInBackground(String... params) {
            // Cache first: only the file read's answer "NO" triggers a network download, and only
            // a non-null download is written back to the file.
            XmlResponse = DiabetesDB.readfile(FoodExercise.this, XmlFileName);
            System.out.println("111 on doinbackexecute 1" + XmlResponse);
            if (XmlResponse.equalsIgnoreCase("NO")) {
                isrunning = false;
                XmlResponse = FetchXml();
                System.out.println("111 on doinbackexecute 2" + XmlResponse);
                if (XmlResponse != null) {
                    DiabetesDB.writefile(FoodExercise.this, XmlFileName, XmlResponse);
                }
            }

            System.out.println("111 on doinbackexecute 3" + XmlResponse);
            // Any non-empty response, cached or downloaded, is parsed here on the background
            // thread before onPostExecute touches the views.
            if (XmlResponse != null && XmlResponse.length() > 0) {
                isrunning = true;
                System.out.println("111 on doinbackexecute 4" + XmlResponse);
                CreateIntialData(XmlResponse);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("111 on postexecute ");
            // Runs on the UI thread and dismisses the dialog first. It then either builds the
            // tabs, or shows the failure prompt with -1, which finishes the screen on OK.
            dialog.dismiss();
            if (XmlResponse != null && XmlResponse.length() > 0) {
                System.out.println("...........................");
                SetTapButton();
                SetDynamicLayout();
            } else {
                showPrompt(getResources().getString(R.string.progress_notresp), -1);
            }
        }
    }

    /**
     * Returns null when getDataFrmUrl2 fails. It returns an empty string only if building the
     * server URL throws.
     */
    public String FetchXml() {
        String XMl = "";
        try {
            XMl = getDataFrmUrl2(AppConstants.serverUrl(Link));
            System.out.println("foodexer xml is response" + XMl);
        } catch (Exception e) {
            System.out.println("foodexer xml is response exception" + e);
        }
        return XMl;
    }

    /**
     * Downloads the whole body with 10-second connect and read timeouts, reading 1 KB chunks that
     * are decoded with the platform default charset. Any exception returns null, including a body
     * shorter than the skipped prefix, since substring then throws inside the try. The finally
     * block closes the stream and disconnects on every path.
     */
    public String getDataFrmUrl2(String url) {

        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL mUrl = new URL(url);
            conn = (HttpURLConnection) mUrl.openConnection();
            conn.setDoInput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.connect();
            is = conn.getInputStream();

            byte[] buffer = new byte[1024];
            // read bytes from the input stream
            int bytes;
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            while ((bytes = is.read(buffer)) != -1) {
                out.write(buffer, 0, bytes);
            }
            String response = out.toString();
            conn.disconnect();

            // drop the fixed-length header that precedes the XML content
            return response.substring(39, response.length());

        } catch (Exception e) {
            System.out.println("foodexer exception = " + e);
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }
}
