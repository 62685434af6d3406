/*
 * Lists generated codes and sends taps onward. onCreateView keeps the RecyclerView and wires the
 * button to GenerateOptionsActivity. Each onResume copies every GeneratedQRData row from App.realm
 * into a new list and builds a new GenerateAdapter over it. The click listener indexes that same
 * list through the field, so a position maps to the row the adapter shows. A tapped row's stored
 * text becomes a barcode again through Utility.barcodeOfContent and goes to OpenActivity under the
 * "barcode" extra.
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
import com.la.scan.qr.code.reader.free.activities.GenerateOptionsActivity;
import com.la.scan.qr.code.reader.free.activities.OpenActivity;
import com.la.scan.qr.code.reader.free.adapters.GenerateAdapter;
import com.la.scan.qr.code.reader.free.model.GeneratedQRData;
import com.la.scan.qr.code.reader.free.utils.Utility;

import java.util.ArrayList;

/**
 * The generated codes, read again each time the fragment is shown. A row opens in OpenActivity,
 * which shows its QR image; the button opens the generator menu.
 */
public class GenerateFragment extends Fragment {

    RecyclerView recyclerView;
    /**
     * Replaced on every onResume. The listener reads it through this field, so it always indexes
     * the list of the adapter set last.
     */
    ArrayList<GeneratedQRData> data;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_generate, container, false);
        recyclerView = view.findViewById(R.id.generate_fragment_recyclerView);
        view.findViewById(R.id.generate_fragment_generateButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GenerateOptionsActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded here rather than in onCreateView, so a code saved in a generator
        // screen shows when the user comes back.
        data = new ArrayList<>(App.realm.where(GeneratedQRData.class).findAll());
        GenerateAdapter adapter = new GenerateAdapter(getContext(), data);
        adapter.setClickListener(new GenerateAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), OpenActivity.class);
                // A row holds only text, so a barcode is rebuilt from its content for
                // OpenActivity.
                intent.putExtra("barcode", Utility.barcodeOfContent(data.get(position).getContent()));
                startActivity(intent);
            }
        });
        // Replaces the previous adapter, which still holds the previous list.
        recyclerView.setAdapter(adapter);
    }
}
