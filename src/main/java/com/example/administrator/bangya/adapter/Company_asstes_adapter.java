/*
 * Lists company assets in a RecyclerView, each row with the asset's name and one shared owner
 * label. The constructor shows the list as given; ref then refilters a full list by the chosen
 * company and contact ids and redraws.
 */
package com.example.administrator.bangya.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;
import com.example.modlue.visittask_modlue.visittask.workorder.Company_soalist;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's assets on the new ticket: the assets of the chosen company, narrowed to the
 * chosen contact's once there is one, each with its name and owner.
 */
public class Company_asstes_adapter extends RecyclerView.Adapter<Company_asstes_adapter.Holder> {
    private final Activity activity;
    private final List<Company_soalist> rows = new ArrayList<>();
    private String owner = "";

    public Company_asstes_adapter(Activity activity, List<Company_soalist> list, boolean editable, boolean choose) {
        this.activity = activity;
        // Copied, so later changes to the caller's list don't show until ref is called.
        rows.addAll(list);
    }

    public void ref(List<Company_soalist> list, String companyId, String contactId, String companyName, String contactName) {
        String company = Utils.valueOf(companyId);
        String contact = Utils.valueOf(contactId);
        // The same owner text goes on every row: the contact's name when a contact id is set, else
        // the company's name.
        owner = contact.equals("") ? Utils.valueOf(companyName) : Utils.valueOf(contactName);
        rows.clear();
        // Keeps an asset only when at least one id is set and each non-empty id matches. For
        // example, company "5" with no contact keeps every asset of company 5; adding contact "9"
        // keeps only those that also belong to contact 9; no ids at all gives an empty list.
        for (Company_soalist asset : list) {
            if ((!company.equals("") || !contact.equals("")) && (company.equals("") || company.equals(asset.companyId))
                    && (contact.equals("") || contact.equals(asset.contactId))) {
                rows.add(asset);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_company_asset, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(rows.get(position).name);
        holder.owner.setText(owner);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView owner;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.assetname);
            owner = view.findViewById(R.id.assetowner);
        }
    }
}
