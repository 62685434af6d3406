/*
 * Binds saved scan history, a list of QRData, into a RecyclerView. Each row gets the content, the
 * stored date string and an icon chosen by type. Row taps are forwarded, with their adapter
 * position, to one optional listener. It follows the same pattern as GenerateAdapter plus a date
 * field, and reads the caller's list directly rather than a copy.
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
import com.la.scan.qr.code.reader.free.model.QRData;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    private ArrayList<QRData> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Positions 0 to 4 line up with the icon branches in onBindViewHolder. The strings match the
     * types ResultShowActivity saves; for example, a scanned phone number stored as phoneNumber
     * gets the mobile icon.
     */
    String[] typesArray = {"url", "phoneNumber", "email", "geo", "dontKnow"};


    // data is passed into the constructor
    public HistoryAdapter(Context context, ArrayList<QRData> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: RecyclerView attaches the row, and parent only supplies the
        // layout params.
        View view = mInflater.inflate(R.layout.history_item, parent, false);
        return new HistoryAdapter.ViewHolder(view);
    }

    // binds the data to the views
    @Override
    public void onBindViewHolder(HistoryAdapter.ViewHolder holder, int position) {
        QRData tempData = mData.get(position);
        holder.contentTextView.setText(tempData.getContent());
        // The date is shown exactly as stored, in whatever form Utility.getDateString produced at
        // save time.
        holder.dateTextView.setText(tempData.getDate());
        // Exact match on a non-null stored type; for example, geo hits index 3 and shows the
        // location drawable.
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
        TextView dateTextView;
        ImageView typeImageView;

        ViewHolder(View itemView) {
            super(itemView);
            contentTextView = itemView.findViewById(R.id.history_item_contentTextView);
            dateTextView = itemView.findViewById(R.id.history_item_dateTextView);
            typeImageView = itemView.findViewById(R.id.history_item_imageView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the item's current place even after inserts or removals, so
            // the listener should look data up by this value. No listener means the tap is
            // ignored.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    QRData getItem(int id) {
        // Throws IndexOutOfBoundsException for a position outside the list, as ArrayList.get does.
        return mData.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Only one listener is kept, and a later call replaces it.
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
