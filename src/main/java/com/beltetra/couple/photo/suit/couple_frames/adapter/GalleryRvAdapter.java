/*
 * Adapter for saved image files that also tracks a multi-select delete. setDeleteMode(true)
 * reveals a checkbox on each row, and tapping a checkbox toggles that file in deleteList.
 * deleteSelected then removes the chosen files from disk and from itemList and leaves delete mode,
 * while clearList drops the selection without deleting anything. itemList is the caller's own list
 * object, so removals change the caller's list too.
 */
package com.beltetra.couple.photo.suit.couple_frames.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.beltetra.couple.photo.suit.couple_frames.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryRvAdapter extends RecyclerView.Adapter<GalleryRvHolders> {
    private boolean delete;
    /**
     * Files picked for deletion; getDeleteList hands out this same list, not a copy.
     */
    private List<File> deleteList = new ArrayList<>();
           private List<File> itemList;
    private View.OnClickListener mOnClickListener;
    private Context mContext;


    public GalleryRvAdapter(Context mContext, List<File> itemList) {
        this.itemList = itemList;
        this.mContext = mContext;
    }

    public GalleryRvAdapter setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        return this;
    }

    /**
     * Appends without checking for an existing entry, unlike the checkbox toggle in
     * onBindViewHolder.
     */
    public void addFile(File file) {
        this.deleteList.add(file);
    }

    public void clearList() {
        this.deleteList.clear();
        setDeleteMode(false);
        notifyDataSetChanged();
    }

    public List<File> getDeleteList() {
        return this.deleteList;
    }

    public void setDeleteMode(boolean delete) {
        this.delete = delete;
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return this.delete;
    }

    public void deleteSelected() {
        // Each selected file is removed from itemList whatever File.delete returns, so the row
        // disappears even if the file stays on disk.
        for (File f : this.deleteList) {
            f.delete();
            this.itemList.remove(f);
        }
        this.deleteList.clear();
        setDeleteMode(false);
        notifyDataSetChanged();
    }

    public GalleryRvHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, null);
        return new GalleryRvHolders(layoutView);
    }

    public void onBindViewHolder(GalleryRvHolders holder, final int position) {
        Picasso.get()
                .load(Uri.fromFile(itemList.get(position)))
                .centerCrop(Gravity.CENTER)
                .fit()
                .into(holder.ivGallery);

        holder.ivGallery.setTag(position);
        // Checkboxes appear only in delete mode; rows keep their bound state until the next
        // notifyDataSetChanged, which setDeleteMode triggers.
        holder.acCheckBoxDelete.setVisibility(delete ? View.VISIBLE : View.GONE);
        // A reused row keeps its old check; show only what the selection holds.
        holder.acCheckBoxDelete.setChecked(deleteList.contains(itemList.get(position)));
        // The checkbox toggle is wired only when a click listener has been set.
        if (this.mOnClickListener != null) {
            holder.ivGallery.setOnClickListener(this.mOnClickListener);

            holder.acCheckBoxDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; deleteSelected calls
                    // notifyDataSetChanged after removals, so the rows are bound again with their
                    // new positions.
                    File fileDetail = itemList.get(position);
                    if (deleteList.contains(fileDetail)) {
                        deleteList.remove(fileDetail);
                    } else {
                        deleteList.add(fileDetail);
                    }
                }
            });
        }
    }

    public int getItemCount() {
        return this.itemList.size();
    }
}
