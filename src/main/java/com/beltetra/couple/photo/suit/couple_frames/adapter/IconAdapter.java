/*
 * Adapter for a list of icon images given as URI strings; each string is parsed and loaded through
 * Picasso to fit its view. The shared click listener is attached to the row's RelativeLayout
 * rather than to the image. That layout is tagged with the URI string itself, so the listener
 * reads which icon was chosen straight from the tapped view's tag.
 */
package com.beltetra.couple.photo.suit.couple_frames.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.beltetra.couple.photo.suit.couple_frames.R;

import java.util.ArrayList;
import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconHolders> {
        private Context mContext;
    /**
     * This empty list is replaced by the constructor argument, which is kept as given.
     */
    private List<String> itemList = new ArrayList();
    private boolean landScape = false;
    private View.OnClickListener mOnClickListener;


    class IconHolders extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public RelativeLayout rlSquare;


        public IconHolders(View itemView) {
            super(itemView);
            this.ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            this.rlSquare = (RelativeLayout) itemView.findViewById(R.id.rlIcon);

        }
    }

    public IconAdapter(Context mContext, List<String> itemList) {
        this.itemList = itemList;
        this.mContext = mContext;
    }

    public IconAdapter setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        return this;
    }

    public IconAdapter setLandScape(boolean landScape) {
        this.landScape = landScape;
        return this;
    }

    public IconHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, null);
        return new IconHolders(layoutView);
    }

    public void onBindViewHolder(IconHolders holder, final int position) {
        // fit sizes the load to the measured ImageView, and with no crop mode the image is scaled
        // to fit rather than cropped.
        Picasso.get().load(Uri.parse(this.itemList.get(position))).fit().into(holder.ivIcon);
        // The tag is the URI string, not the position, so it stays correct for whatever icon the
        // recycled row now shows.
        holder.rlSquare.setTag(this.itemList.get(position));
        // Rows bound before a listener is set stay without one until they are bound again.
        if (this.mOnClickListener != null) {
            holder.rlSquare.setOnClickListener(this.mOnClickListener);
        }
    }

    public int getItemCount() {
        return this.itemList.size();
    }
}
