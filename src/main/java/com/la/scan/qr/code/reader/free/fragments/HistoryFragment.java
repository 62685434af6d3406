/*
 * Shows the scan history. onCreateView only finds the RecyclerView, and each onResume copies every
 * QRData row from App.realm into a new list and HistoryAdapter, so scans saved by
 * ResultShowActivity appear on return. A tap rebuilds a barcode from that row's stored content and
 * opens it in OpenActivity, which shows it without saving it again.
 */
package com.la.scan.qr.code.reader.free.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.la.scan.qr.code.reader.free.App;
import com.la.scan.qr.code.reader.free.R;
import com.la.scan.qr.code.reader.free.activities.OpenActivity;
import com.la.scan.qr.code.reader.free.adapters.HistoryAdapter;
import com.la.scan.qr.code.reader.free.model.QRData;
import com.la.scan.qr.code.reader.free.utils.Utility;

import java.util.ArrayList;

/**
 * The saved scans, read again each time the fragment is shown. A row opens in OpenActivity.
 */
public class HistoryFragment extends Fragment {

    RecyclerView recyclerView;
    ArrayList<QRData> data;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        recyclerView = view.findViewById(R.id.history_fragment_recyclerView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener reads positions from this same list through the field, so it matches what
        // the adapter shows.
        data = new ArrayList<>(App.realm.where(QRData.class).findAll());
        HistoryAdapter adapter = new HistoryAdapter(getContext(), data);
        adapter.setClickListener(new HistoryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), OpenActivity.class);
                // Only the content string is kept per row; the type and date are not passed on.
                intent.putExtra("barcode", Utility.barcodeOfContent(data.get(position).getContent()));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
