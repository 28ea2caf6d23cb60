package cec.zev.eu.mitdemautoinsausland.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cec.zev.eu.mitdemautoinsausland.R;
import cec.zev.eu.mitdemautoinsausland.util.AssetUtil;

import java.util.List;

/**
 * Adapter class for handling our recycler view
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {

    private List<String> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private ItemClickListener mClickListener;

    public ContentAdapter(Context context, List<String> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_content_cell, parent, false);

        // Size the cell depending on the screen orientation resource
        if (mContext.getResources().getBoolean(R.bool.screen_orientation)) {
            // three columns of images
            view.setLayoutParams(new LinearLayout.LayoutParams(parent.getWidth() / 3 - 40, parent.getWidth() / 3));
        } else {
            // four columns of images
            view.setLayoutParams(new LinearLayout.LayoutParams(parent.getWidth() / 4 - 56, parent.getWidth() / 4));
        }

        return new ViewHolder(view);
    }

    /**
     * bind images to our cells
     *
     * @param holder   - the container which holds the image
     * @param position - current cell position
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The entry "placeholder" has no tile image and only reserves a 200-pixel-high gap; its
        // layout params replace the ones set in onCreateViewHolder until a tile is bound again.
        if (mData.get(position).equals("placeholder")) {
            // This is the placeholder item
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 200);
            holder.itemView.setLayoutParams(params);
        } else {
            // This is a regular content item
            holder.itemView.setLayoutParams(holder.cellParams);
            holder.myImageView.setImageDrawable(getImageWithCategoryName(mData.get(position)));
        }
    }

    /**
     * @return - the amount of items in this view
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    // provides a reference to the views for each data item
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView myImageView;
        // The grid sizing from onCreateViewHolder
        ViewGroup.LayoutParams cellParams;

        ViewHolder(View itemView) {
            super(itemView);
            cellParams = itemView.getLayoutParams();
            myImageView = itemView.findViewById(R.id.image_view_content_cell);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // The position is taken at click time so it matches the current data, and it can
                // be NO_POSITION while the adapter is changing.
                mClickListener.onItemClick(view, this.getAdapterPosition());
            }
        }
    }

    /**
     * convenience method for getting data at click position
     *
     * @param position - adapter position
     * @return - Category name
     */
    public String getItem(int position) {
        return mData.get(position);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // listener for click events on the cells
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Returns the text for the category at the given position
     *
     * @param position - tile position
     * @return - text belonging to the tile's category
     */
    public String getText(int position) {
        // The category name at the position is the key passed to AssetUtil.getString.
        return AssetUtil.getString(mData.get(position), mContext);
    }

    private Drawable getImageWithCategoryName(String categoryName) {

        // The drawable name is built from the lower-cased category, so "Maut" looks up
        // "ic_tile_maut"; every non-placeholder entry needs such a drawable.
        int resourceID = AssetUtil.getResourceID("ic_tile_" + categoryName.toLowerCase(),
                mContext,
                "drawable");

        return mContext.getResources().getDrawable(resourceID);
    }
}
