/*
 * Feeds a RecyclerView with GeneratedQRData rows. Each row shows the item's content and an icon
 * picked by matching its type against typesArray. A tap on a row is forwarded, with its position,
 * to the listener set through setClickListener. The adapter keeps the list it was given rather
 * than a copy, so row count and contents follow that list.
 */
package com.la.scan.qr.code.reader.free.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.la.scan.qr.code.reader.free.R;
import com.la.scan.qr.code.reader.free.model.GeneratedQRData;

import java.util.ArrayList;

public class GenerateAdapter extends RecyclerView.Adapter<GenerateAdapter.ViewHolder> {

    private ArrayList<GeneratedQRData> mData;
    private LayoutInflater mInflater;
    private GenerateAdapter.ItemClickListener mClickListener;
    /**
     * onBindViewHolder relies on this index order: 0 url, 1 phoneNumber, 2 email, 3 geo, 4
     * dontKnow. These are the same strings ResultShowActivity stores as types.
     */
    String[] typesArray = {"url", "phoneNumber", "email", "geo", "dontKnow"};


    // data is passed into the constructor
    public GenerateAdapter(Context context, ArrayList<GeneratedQRData> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public GenerateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Parent is still passed
        // so the row's layout params are resolved against it.
        View view = mInflater.inflate(R.layout.generated_item, parent, false);
        return new GenerateAdapter.ViewHolder(view);
    }

    // binds the data to the views
    @Override
    public void onBindViewHolder(GenerateAdapter.ViewHolder holder, int position) {
        GeneratedQRData tempData = mData.get(position);
        holder.contentTextView.setText(tempData.getContent());
        // equals is called on getType(), so the type must be non-null. The match is exact and
        // case-sensitive; for example, email hits index 2 and shows the mail drawable.
        if(tempData.getType().equals(typesArray[0])){
            holder.typeImageView.setImageResource(R.drawable.url);
        }else if(tempData.getType().equals(typesArray[1])){
            holder.typeImageView.setImageResource(R.drawable.mobile);
        }else if(tempData.getType().equals(typesArray[2])){
            holder.typeImageView.setImageResource(R.drawable.mail);
        }else if(tempData.getType().equals(typesArray[3])){
            holder.typeImageView.setImageResource(R.drawable.location);
        }else if(tempData.getType().equals(typesArray[4])){
            holder.typeImageView.setImageResource(R.drawable.note_icon);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView contentTextView;
        ImageView typeImageView;

        ViewHolder(View itemView) {
            super(itemView);
            contentTextView = itemView.findViewById(R.id.generated_item_contentTextView);
            typeImageView = itemView.findViewById(R.id.generated_item_imageView);
            // The holder listens to its own row view, so clicks need no setup on each bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Does nothing until a listener is set, and otherwise passes the holder's current
            // adapter position.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    GeneratedQRData getItem(int id) {
        // Throws IndexOutOfBoundsException for a position outside the list, as ArrayList.get does.
        return mData.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(GenerateAdapter.ItemClickListener itemClickListener) {
        // Replaces any earlier listener. Passing null silences clicks, because onClick checks for
        // null.
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
