/*
 * Robolectric tests that follow the user's path by clicks: each screen is built from the intent
 * the previous one started, so extras and components are checked on the way. After every tap the
 * main looper is idled so posted work and dialog callbacks run, and Picasso loads are polled until
 * an image appears. Files are written to and read from the creations folder of the test app.
 */
package com.beltetra.couple.photo.suit.couple_frames;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.*;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.facebook.ads.AdView;
import com.squareup.picasso.PicassoProvider;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The app's jobs, each reached from StartActivity through the screens that it opens. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private StartActivity start;

    @Before
    public void setUp() {
        // Picasso.get() takes its context from this provider, so it must be registered before any
        // screen loads an image; the authority is the application id followed by
        // .com.squareup.picasso.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.beltetra.couple.photo.suit.couple_frames.com.squareup.picasso");
        // setupActivity runs StartActivity through create, start and resume.
        start = Robolectric.setupActivity(StartActivity.class);
    }

    @Test
    public void startOpensWithBannerAndUnderlinedPrivacyLink() {
        assertFalse(start.getSupportActionBar().isShowing());
        assertTrue(((ViewGroup) start.findViewById(R.id.rlAddContainer)).getChildAt(0) instanceof AdView);
        assertTrue((((TextView) start.findViewById(R.id.tv_privacy_policy)).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
    }

    @Test
    public void privacyAndMoreOpenTheirPages() {
        tap(start.findViewById(R.id.tv_privacy_policy));
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // second link.
        assertEquals(Uri.parse(start.getString(R.string.privacy_policy_link)), shadowOf(start).getNextStartedActivity().getData());
        tap(start.findViewById(R.id.iv_more));
        assertEquals(Uri.parse(start.getString(R.string.more_apps_link)), shadowOf(start).getNextStartedActivity().getData());
    }

    @Test
    public void backShowsRateDialog() {
        // Negative only closes the dialog and leaves the activity running.
        AlertDialog dialog = pressBack(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Rate us with 5 stars", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(dialog.isShowing());
        pressBack(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Uri.parse(start.getString(R.string.write_reviwe)), shadowOf(start).getNextStartedActivity().getData());
        // With no active network, the neutral button shows a toast and starts nothing.
        shadowOf(start.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        pressBack(AlertDialog.BUTTON_NEUTRAL);
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals("Check Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertFalse(start.isFinishing());
        // The positive button finishes StartActivity.
        pressBack(AlertDialog.BUTTON_POSITIVE);
        assertTrue(start.isFinishing());
    }

    @Test
    public void tappedFrameOpensEditorWithThatFrame() {
        EditorActivity editor = editor(1);
        // Position 1 of the grid is the second drawable in FramesActivity's list.
        assertEquals(R.drawable.frame_2, editor.getIntent().getIntExtra(EditorActivity.EXTRA_FRAME, 0));
        assertNotNull(((ImageView) editor.findViewById(R.id.ivFrame)).getDrawable());
    }

    @Test
    public void pickedPhotoShowsUnderTheFrame() throws Exception {
        EditorActivity editor = editor(0);
        tap(editor.findViewById(R.id.btnPhoto));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // receiveResult routes the result to onActivityResult as if the picker had returned this
        // asset URI, which Picasso can read.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///android_asset/male/male_1.png")));
        ImageView ivPhoto = editor.findViewById(R.id.ivPhoto);
        waitFor(() -> ivPhoto.getDrawable() != null);
    }

    @Test
    public void tappedIconAddsImageSticker() {
        EditorActivity editor = editor(0);
        choose(editor, StickerType.HEARTS);
        RecyclerView rvIcons = editor.findViewById(R.id.rvIcons);
        // The hearts asset folder holds two icons, and both rows are laid out.
        assertEquals(2, rvIcons.getChildCount());
        tap(rvIcons.getChildAt(0));
        StickerTag tag = (StickerTag) lastSticker(editor).getTag();
        assertFalse(tag.isText());
        assertEquals("file:///android_asset/hearts/hearts_1.png", tag.getText());
    }

    @Test
    public void textsAddsTextSticker() {
        EditorActivity editor = editor(0);
        choose(editor, StickerType.TEXTS);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText("Us");
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        TextView sticker = (TextView) lastSticker(editor);
        assertEquals("Us", sticker.getText().toString());
        assertTrue(((StickerTag) sticker.getTag()).isText());
    }

    @Test
    public void savedPngIsListedInMyCreationAndShownFullSize() throws Exception {
        // Saving needs no photo: the frame alone makes a non-empty PNG.
        tap(editor(0).findViewById(R.id.btnSave));
        File[] saved = EditorActivity.getCreationsFolder(start).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        assertEquals("Saved to " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
        RecyclerView rvGallery = gallery().findViewById(R.id.rvGallery);
        assertEquals(1, rvGallery.getChildCount());
        tap(item(rvGallery, 0, R.id.ivGallery));
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        waitFor(() -> ((ImageView) content.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void deleteRemovesJustTheCheckedFilesAndBackCancels() throws Exception {
        // Two empty files; the path sort puts a.png at position 0 and b.png at 1.
        GalleryActivity gallery = gallery("a.png", "b.png");
        RecyclerView rvGallery = gallery.findViewById(R.id.rvGallery);
        tap(gallery.findViewById(R.id.btnDelete));
        tap(item(rvGallery, 0, R.id.acCheckBoxDelete));
        gallery.onBackPressed();
        // Back deleted nothing, and the checkbox shown again is not checked.
        tap(gallery.findViewById(R.id.btnDelete));
        assertFalse(((CheckBox) item(rvGallery, 0, R.id.acCheckBoxDelete)).isChecked());
        // Now b.png is checked, so the second Delete tap removes it and keeps a.png.
        tap(item(rvGallery, 1, R.id.acCheckBoxDelete));
        tap(gallery.findViewById(R.id.btnDelete));
        assertArrayEquals(new String[] {"a.png"}, EditorActivity.getCreationsFolder(start).list());
        assertEquals(1, rvGallery.getChildCount());
        // Deleting also ends delete mode, hiding the checkboxes, so the next back leaves the
        // screen.
        assertEquals(View.GONE, item(rvGallery, 0, R.id.acCheckBoxDelete).getVisibility());
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    /**
     * Walks start, frames and editor, checking all three frames are shown before tapping the one
     * at position.
     */
    private EditorActivity editor(int position) {
        tap(start.findViewById(R.id.iv_start));
        RecyclerView rvFrames = open(start, FramesActivity.class).findViewById(R.id.rvFrames);
        assertEquals(3, rvFrames.getChildCount());
        // The grid's context is the FramesActivity, which is the one that starts the editor.
        Activity frames = (Activity) rvFrames.getContext();
        tap(rvFrames.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_frame));
        return open(frames, EditorActivity.class);
    }

    /** My creation, over the given files put into the creations folder. */
    private GalleryActivity gallery(String... names) throws Exception {
        for (String name : names) {
            new File(EditorActivity.getCreationsFolder(start), name).createNewFile();
        }
        tap(start.findViewById(R.id.iv_my_creation));
        return open(start, GalleryActivity.class);
    }

    /** Opens the screen that the given one started last, with the intent it started. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when the last started screen is not the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // buildActivity with the intent keeps its extras; setup runs create through resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private AlertDialog pressBack(int button) {
        start.onBackPressed();
        // The rate dialog is read from the latest shown dialog before a button is tapped.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getButton(button));
        return dialog;
    }

    private static void choose(EditorActivity editor, String category) {
        tap(editor.findViewById(R.id.btnStickers));
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Items are the category strings, so the row is found by label; performItemClick fires
            // the dialog's listener and so showCategory.
            if (category.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        // Runs work posted by the click before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View lastSticker(EditorActivity editor) {
        ViewGroup flEditor = editor.findViewById(R.id.flEditor);
        // The FrameLayout has two children before any sticker, so one sticker sits at index 2.
        assertEquals(3, flEditor.getChildCount());
        return flEditor.getChildAt(2);
    }

    private static View item(RecyclerView recyclerView, int position, int id) {
        return recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void tap(View view) {
        view.performClick();
        // Runs anything the click posted, such as dialog handling, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picasso decodes on its own threads and delivers in batches on the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of a 20 ms sleep and a 50 ms looper advance, about 7 s in total, before
        // the final assert fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }
}
