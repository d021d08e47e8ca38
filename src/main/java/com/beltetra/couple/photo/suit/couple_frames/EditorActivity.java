/*
 * Builds a creation inside one FrameLayout: the frame whose drawable id came in the intent, the
 * photo the user picks, and stickers added on top as new child views. Buttons and icon items all
 * report to onClick; choosing a category either asks for text or fills the icon row from an assets
 * folder. Save renders that FrameLayout into a bitmap and writes it to the creations folder.
 */
package com.beltetra.couple.photo.suit.couple_frames;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetra.couple.photo.suit.couple_frames.adapter.IconAdapter;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The picked frame over the user's photo, with image and text stickers; Save writes it as a PNG.
 */
public class EditorActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String EXTRA_FRAME = "frame";
    private static final int REQUEST_PHOTO = 1;
    /**
     * The dialog's which index points back into this array, so the order here is the order shown;
     * the same strings are passed to showCategory.
     */
    private static final String[] CATEGORIES = {StickerType.EFFECTS, StickerType.FEMALE, StickerType.FRAMES,
            StickerType.HEARTS, StickerType.MALE, StickerType.PATTERN, StickerType.STICKERS, StickerType.TEXTS};
    private FrameLayout flEditor;
    private ImageView ivPhoto;
    private RecyclerView rvIcons;

    /**
     * Where creations are kept: the editor saves into it and the gallery lists it.
     */
    public static File getCreationsFolder(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        flEditor = (FrameLayout) findViewById(R.id.flEditor);
        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        ((ImageView) findViewById(R.id.ivFrame)).setImageResource(getIntent().getIntExtra(EXTRA_FRAME, 0));
        rvIcons = (RecyclerView) findViewById(R.id.rvIcons);
        rvIcons.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        findViewById(R.id.btnPhoto).setOnClickListener(this);
        findViewById(R.id.btnStickers).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPhoto:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO);
                break;
            case R.id.btnStickers:
                new AlertDialog.Builder(this).setItems(CATEGORIES, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showCategory(CATEGORIES[which]);
                    }
                }).show();
                break;
            case R.id.btnSave:
                save();
                break;
            // Icon items land here because showCategory gives this activity to IconAdapter as its
            // listener; the item's tag is the asset URI built there.
            case R.id.rlIcon:
                String uri = (String) v.getTag();
                ImageView ivSticker = new ImageView(this);
                // Picasso loads asynchronously, so the sticker is added at once and gets its image
                // when the load ends.
                Picasso.get().load(Uri.parse(uri)).into(ivSticker);
                // An image sticker's tag keeps the URI where a text sticker keeps its words, and
                // it has no typeface.
                addSticker(ivSticker, new StickerTag(false, uri, null));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick has another result code and may carry no data; the photo then stays as
        // it was.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null) {
            // fit() waits for ivPhoto's measured size and scales to it; centerCrop fills those
            // bounds and trims the overflow.
            Picasso.get().load(data.getData()).fit().centerCrop().into(ivPhoto);
        }
    }

    /**
     * TEXTS asks for a text; every other key lists the icons in its assets folder.
     */
    private void showCategory(String category) {
        if (StickerType.TEXTS.equals(category)) {
            final EditText etText = new EditText(this);
            new AlertDialog.Builder(this).setView(etText).setPositiveButton("Add", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    StickerTag tag = new StickerTag(true, etText.getText().toString(), Typeface.DEFAULT_BOLD);
                    TextView tvSticker = new TextView(EditorActivity.this);
                    tvSticker.setText(tag.getText());
                    tvSticker.setTextSize(32);
                    tvSticker.setTypeface(tag.getTypeface());
                    addSticker(tvSticker, tag);
                }
            }).show();
            return;
        }
        List<String> icons = new ArrayList<>();
        try {
            for (String name : getAssets().list(category)) {
                icons.add("file:///android_asset/" + category + "/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        rvIcons.setAdapter(new IconAdapter(this, icons).setLandScape(true).setOnClickListener(this));
    }

    private void addSticker(View sticker, StickerTag tag) {
        sticker.setTag(tag);
        // Added last, so it draws above the frame, the photo and earlier stickers, centred at its
        // natural size.
        flEditor.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void save() {
        // Sized to flEditor as laid out now; it must already be measured, since
        // Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(flEditor.getWidth(), flEditor.getHeight(), Bitmap.Config.ARGB_8888);
        flEditor.draw(new Canvas(bitmap));
        // Millisecond timestamps keep names apart between saves, and the gallery's name sort then
        // lists older files first.
        File file = new File(getCreationsFolder(this), "creation_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is ignored for lossless PNG; try-with-resources closes the stream whether or
            // not this throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save", Toast.LENGTH_SHORT).show();
        }
    }
}
