/*
 * Binds work-order rows to a list view, where each row is a list of WorkOrderList fields read by
 * fixed index: 0 to 4 are labelled fields, 5 is sent as serevcename, 7 is a status text, 8 is a
 * cId, 9 is an optional node name, 10 is an optional split-ticket status, and the last element is
 * the ticket id. The refresh, replace and add methods swap or append rows and then call
 * notifyDataSetChanged; replace also caches the rows as JSON in shared preferences under rid. In
 * batch mode, the click handlers keep the selected map (position to checked) and idlist (chosen
 * ticket ids, capped at max) in step and report each change to the listener. Outside batch mode, a
 * row click opens that work order's detail screen.
 */
package com.example.administrator.bangya.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.work.Activity.Original_list;
import com.example.administrator.bangya.workorder.WorkOrderInfo_company;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrderList;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkorderIsMian;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkorderAdapter3 extends BaseAdapter {
	/**
	 * May be null; every call site checks it first, so the adapter works without a listener.
	 */
	private OnItemLongClickListener onItemLongClickListener;
	LayoutInflater m_LayoutInflater;
	/**
	 * Cap on the size of idlist; quanxuan and both click handlers stop adding ids once it is
	 * reached.
	 */
	private int max = 50;
	/**
	 * Batch-mode flag: when true, rows show checkboxes and a row click toggles selection instead
	 * of opening details.
	 */
	private boolean isSelected;
	Activity activity;
	private boolean ispiliang;
	/**
	 * Set by replace and replacewu; replace uses it as the cache key, and the split-ticket icon
	 * passes it to Original_list.
	 */
	private String rid;
	/**
	 * Ticket ids (value of a row's last field) currently chosen in batch mode, in the order they
	 * were picked.
	 */
	private List<String> idlist = new ArrayList<>();
	/**
	 * Each inner list is one row; getView reads indexes 0 to 9 without bounds checks, so a row
	 * whose first title is non-null needs at least ten fields.
	 */
	List<List<WorkOrderList>> list = new ArrayList<List<WorkOrderList>>();
	/**
	 * Position to checked state; while batch mode is on, every visible position needs an entry
	 * because getView unboxes it straight into setChecked.
	 */
	public Map<Integer, Boolean> selected = new HashMap<>();

	/**
	 * The inflater builds row views; the activity supplies format strings and starts the detail
	 * and split-ticket screens.
	 */
	public WorkorderAdapter3(LayoutInflater layoutInflater, Activity activity, boolean ispiliang) {
		this.m_LayoutInflater = layoutInflater;
		this.activity = activity;
		this.ispiliang = ispiliang;
	}

	/**
	 * onItemLongClick fires on any row long press; back receives a ticket id and its new checked
	 * state after each batch toggle.
	 */
	public interface OnItemLongClickListener {
		void onItemLongClick();

		void back(String s, boolean b);
	}

	public OnItemLongClickListener getOnItemLongClickListener() {
		return onItemLongClickListener;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}

	/**
	 * Replaces every row; in batch mode positions 0 to n-1 are reset to unchecked, while idlist
	 * keeps whatever ids it held.
	 */
	public void refresh(List<List<WorkOrderList>> list, WorkorderIsMian workorderIsMian) {
		// clear followed by addAll copies the row references into the adapter's own list, so later
		// changes to the caller's outer list do not reach the adapter.
		this.list.clear();
		this.list.addAll(list);
		if (isSelected) {
			for (int i = 0; i < list.size(); i++) {
				selected.put(i, false);
			}
		}


		notifyDataSetChanged();
	}

	/**
	 * Same replacement as replace, but it neither clears stale keys from selected nor writes the
	 * cache.
	 */
	public void replacewu(List<List<WorkOrderList>> list, String rid) {
		this.rid = rid;
		this.list.clear();
		this.list.addAll(list);
		if (isSelected) {
			for (int i = 0; i < this.list.size(); i++) {
				selected.put(i, false);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Full reset: rows replaced, selected rebuilt from empty in batch mode, then the new rows
	 * cached under rid.
	 */
	public void replace(List<List<WorkOrderList>> list, String rid) {
		this.rid = rid;
		this.list.clear();
		this.list.addAll(list);
		if (isSelected) {
			// Clearing first drops keys left over from a longer previous list; without it,
			// positions past the new size would keep old states.
			selected.clear();
			for (int i = 0; i < this.list.size(); i++) {
				selected.put(i, false);
			}
		}
		// Serialises the adapter's copy, so the cache matches exactly what is displayed.
		String workordercache = JsonUtil.objectToString(this.list);
		// An empty rid skips caching; rid itself must be non-null because equals is called on it.
		if (!rid.equals("")) {
			strorToSoral(rid, workordercache);
		}

		notifyDataSetChanged();
	}

	/**
	 * Empties the rows only; selected and idlist keep their contents.
	 */
	public void shaixuan() {
		list.clear();
		notifyDataSetChanged();
	}

	/**
	 * Toggles batch mode. Nothing happens when the mode is unchanged; otherwise no id stays chosen
	 * and every row is reset to unchecked before the redraw.
	 */
	public void selected(boolean isSelected) {
		if (isSelected != this.isSelected) {
			this.isSelected = isSelected;
			idlist.clear();
			for (int i = 0; i < list.size(); i++) {
				selected.put(i, false);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends rows; in batch mode the new positions are seeded as unchecked before the rows are
	 * added.
	 */
	public void addwu(List<List<WorkOrderList>> list) {
		if (isSelected) {
			// Keys start at the current size, for example 20 existing rows plus 10 new gives keys
			// 20 to 29; the bound is recomputed each pass but neither list changes inside the
			// loop.
			for (int i = this.list.size(); i < this.list.size() + list.size(); i++) {
				selected.put(i, false);
			}
		}
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Drops one row; selected is keyed by position and is not shifted, so later entries keep their
	 * old indexes.
	 */
	public void remove(int i) {
		list.remove(i);
		notifyDataSetChanged();
	}

	/**
	 * Identical to addwu: appends and seeds the new positions as unchecked in batch mode.
	 */
	public void add(List<List<WorkOrderList>> list) {
		if (isSelected) {
			for (int i = this.list.size(); i < this.list.size() + list.size(); i++) {
				selected.put(i, false);
			}
		}
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Select-all with a cap: closed rows are never chosen and do not count; open rows are taken in
	 * order until max ids are held. With 60 open rows, the first 50 are checked and returned, and
	 * the last 10 stay unchecked.
	 */
	public List<String> quanxuan() {
		selected.clear();
		idlist.clear();
		// A fresh list replaces the old one, so a list returned by an earlier call is no longer
		// the one this adapter updates.
		idlist = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			// A row counts as closed when its index-7 value equals the localised closed string;
			// the constant is the receiver so a null value gives false instead of throwing.
			if (MyApplication.getContext().getString(R.string.closed).equals(list.get(i).get(7).value)) {
				selected.put(i, false);
			} else {
				if (idlist.size() < max) {
					selected.put(i, true);
					// The ticket id is always the value of the row's last field.
					idlist.add(list.get(i).get(list.get(i).size() - 1).value);
				} else {
					selected.put(i, false);
				}
			}
		}
		notifyDataSetChanged();
		return idlist;
	}

	/**
	 * Unchecks every row and forgets all chosen ids, staying in batch mode.
	 */
	public void quxiaoquanxuan() {
		selected.clear();
		idlist.clear();
		for (int i = 0; i < list.size(); i++) {
			selected.put(i, false);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Caches the row's views in the view tag so recycled rows skip findViewById; textView1/3/5/7/9
	 * show field labels, textView2/4/6/8/10 the SLA badges, textView12 the status text and zidan
	 * the split-ticket icon.
	 */
	public class ViewHolder {
		public ImageView zidan;
		public TextView textView12;
		public CheckBox check;
		public TextView textView10;
		public TextView textView2;
		public TextView textView4;
		public TextView textView6;
		public TextView textView8;
		public TextView textView9;
		public TextView textView1;
		public TextView textView3;
		public TextView textView5;
		public TextView textView7;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = m_LayoutInflater.inflate(R.layout.wordorder_list_item3, null);
			viewHolder.textView1 = convertView.findViewById(R.id.workorder_text1);
			viewHolder.textView3 = convertView.findViewById(R.id.workorder_text3);
			viewHolder.textView5 = convertView.findViewById(R.id.workorder_text5);
			viewHolder.textView7 = convertView.findViewById(R.id.workorder_text7);
			viewHolder.textView9 = convertView.findViewById(R.id.workorder_text9);
			viewHolder.textView2 = convertView.findViewById(R.id.workorder_text2);
			viewHolder.textView4 = convertView.findViewById(R.id.workorder_text4);
			viewHolder.textView6 = convertView.findViewById(R.id.workorder_text6);
			viewHolder.textView8 = convertView.findViewById(R.id.workorder_text8);
			viewHolder.textView10 = convertView.findViewById(R.id.workorder_text10);
			viewHolder.textView12 = convertView.findViewById(R.id.secvice);
			viewHolder.check = convertView.findViewById(R.id.check);
			viewHolder.zidan = convertView.findViewById(R.id.zidan);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Checkbox visibility and state are set before the early returns below, so they are
		// refreshed even for rows that bind nothing else.
		if (isSelected) {
			viewHolder.check.setVisibility(View.VISIBLE);
			viewHolder.check.setChecked(selected.get(position));
		} else {
			viewHolder.check.setVisibility(View.GONE);
		}

		// A row with no fields or a null first title stops here; its text views keep whatever the
		// recycled view last showed.
		if (list.get(position).size() < 1) {
			return convertView;
		}
		String title1 = list.get(position).get(0).title;
		if (title1 == null)
			return convertView;
		// Each of fields 0 to 4 uses one of three layouts: sla puts the value in a coloured badge
		// beside the title, nodeRemainTimes puts it inline dark or red, and anything else puts it
		// inline grey.
		if (list.get(position).get(0).type != null && list.get(position).get(0).type.equals("sla")) {


			viewHolder.textView2.setVisibility(View.VISIBLE);
			// R.string.content is formatted with two HTML fragments, title then value; here the
			// value fragment is empty because the value goes into the badge.
			String content1 = activity.getString(R.string.content, "<font color=\"#333333\">" + title1 + "</font>", "<font color=\"#666666\">" + "" + "</font>");
			viewHolder.textView1.setText(Html.fromHtml(content1));
			viewHolder.textView2.setText(list.get(position).get(0).value);
			// Statuses 1 and 3 have their own drawable and colour, 2 and 4 share the red ones, and
			// any other status hides the badge; status must be non-null here.
			if (list.get(position).get(0).status.equals("1")) {
				viewHolder.textView2.setBackgroundResource(R.drawable.worklistsla_1);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView2.setTextColor(Color.parseColor("#52a9ff"));

			} else if (list.get(position).get(0).status.equals("2")) {
				viewHolder.textView2.setBackgroundResource(R.drawable.worklistsla_2);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView2.setTextColor(Color.parseColor("#ed5564"));
			} else if (list.get(position).get(0).status.equals("3")) {
				viewHolder.textView2.setBackgroundResource(R.drawable.worklistsla_3);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView2.setTextColor(Color.parseColor("#1ab393"));
			} else if (list.get(position).get(0).status.equals("4")) {
				viewHolder.textView2.setBackgroundResource(R.drawable.worklistsla_2);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView2.setTextColor(Color.parseColor("#ed5564"));
			} else {
				viewHolder.textView2.setVisibility(View.GONE);

			}
		} else if (list.get(position).get(0).type != null && list.get(position).get(0).type.equals("nodeRemainTimes")) {
			if (list.get(position).get(0).status.equals("1")) {

				String content1 = activity.getString(R.string.content, "<font color=\"#333333\">" + title1 + "</font>", "<font color=\"#333333\">" + list.get(position).get(0).value + "</font>");
				viewHolder.textView2.setVisibility(View.GONE);

				// The label is only set for a non-empty title; otherwise it keeps its previous
				// text.
				if (!title1.equals("")) {
					viewHolder.textView1.setText(Html.fromHtml(content1));
				}


			} else {

				String content1 = activity.getString(R.string.content, "<font color=\"#333333\">" + title1 + "</font>", "<font color=\"#ed5564\">" + list.get(position).get(0).value + "</font>");
				viewHolder.textView2.setVisibility(View.GONE);

				if (!title1.equals("")) {
					viewHolder.textView1.setText(Html.fromHtml(content1));
				}

			}


		} else {

			// Plain fields: value shown inline in grey and the badge hidden.
			String content1 = activity.getString(R.string.content, "<font color=\"#333333\">" + title1 + "</font>", "<font color=\"#666666\">" + list.get(position).get(0).value + "</font>");
			viewHolder.textView2.setVisibility(View.GONE);

			if (!title1.equals("")) {
				viewHolder.textView1.setText(Html.fromHtml(content1));
			}

		}

		// Field 1 follows the same scheme as field 0, written to textView3 and textView4.
		String string2 = list.get(position).get(1).title;
		if (list.get(position).get(1).type != null && list.get(position).get(1).type.equals("sla")) {


			viewHolder.textView4.setVisibility(View.VISIBLE);
			String content2 = activity.getString(R.string.content, "<font color=\"#333333\">" + string2 + "</font>", "<font color=\"#666666\">" + "" + "</font>");
			viewHolder.textView3.setText(Html.fromHtml(content2));
			viewHolder.textView4.setText(list.get(position).get(1).value);
			if (list.get(position).get(1).status.equals("1")) {

				viewHolder.textView4.setBackgroundResource(R.drawable.worklistsla_1);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView4.setTextColor(Color.parseColor("#52a9ff"));
			} else if (list.get(position).get(1).status.equals("2")) {

				viewHolder.textView4.setBackgroundResource(R.drawable.worklistsla_2);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView4.setTextColor(Color.parseColor("#ed5564"));
			} else if (list.get(position).get(1).status.equals("3")) {

				viewHolder.textView4.setBackgroundResource(R.drawable.worklistsla_3);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView4.setTextColor(Color.parseColor("#1ab393"));
			} else if (list.get(position).get(1).status.equals("4")) {

				viewHolder.textView4.setBackgroundResource(R.drawable.worklistsla_2);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView4.setTextColor(Color.parseColor("#ed5564"));
			} else {

				viewHolder.textView4.setVisibility(View.GONE);
			}
		} else if (list.get(position).get(1).type != null && list.get(position).get(1).type.equals("nodeRemainTimes")) {
			if (list.get(position).get(1).status.equals("1")) {
				String content1 = activity.getString(R.string.content, "<font color=\"#333333\">" + string2 + "</font>", "<font color=\"#333333\">" + list.get(position).get(1).value + "</font>");
				viewHolder.textView4.setVisibility(View.GONE);

				if (!string2.equals("")) {
					viewHolder.textView3.setText(Html.fromHtml(content1));
				}

			} else {
				String content1 = activity.getString(R.string.content, "<font color=\"#333333\">" + string2 + "</font>", "<font color=\"#ed5564\">" + list.get(position).get(1).value + "</font>");
				viewHolder.textView4.setVisibility(View.GONE);

				if (!string2.equals("")) {
					viewHolder.textView3.setText(Html.fromHtml(content1));
				}

			}


		} else {
			String content2 = activity.getString(R.string.content, "<font color=\"#333333\">" + string2 + "</font>", "<font color=\"#666666\">" + list.get(position).get(1).value + "</font>");
			viewHolder.textView4.setVisibility(View.GONE);

			if (!string2.equals("")) {
				viewHolder.textView3.setText(Html.fromHtml(content2));
			}

		}

		// Field 2 follows the same scheme, written to textView5 and textView6.
		String string3 = list.get(position).get(2).title;
		if (list.get(position).get(2).type != null && list.get(position).get(2).type.equals("sla")) {


			viewHolder.textView6.setVisibility(View.VISIBLE);
			String content3 = activity.getString(R.string.content, "<font color=\"#333333\">" + string3 + "</font>", "<font color=\"#666666\">" + "" + "</font>");
			viewHolder.textView5.setText(Html.fromHtml(content3));
			viewHolder.textView6.setText(list.get(position).get(2).value);
			if (list.get(position).get(2).status.equals("1")) {
				viewHolder.textView6.setBackgroundResource(R.drawable.worklistsla_1);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView6.setTextColor(Color.parseColor("#52a9ff"));
			} else if (list.get(position).get(2).status.equals("2")) {
				viewHolder.textView6.setBackgroundResource(R.drawable.worklistsla_2);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView6.setTextColor(Color.parseColor("#ed5564"));
			} else if (list.get(position).get(2).status.equals("3")) {
				viewHolder.textView6.setBackgroundResource(R.drawable.worklistsla_3);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView6.setTextColor(Color.parseColor("#1ab393"));
			} else if (list.get(position).get(2).status.equals("4")) {
				viewHolder.textView6.setBackgroundResource(R.drawable.worklistsla_2);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView6.setTextColor(Color.parseColor("#ed5564"));
			} else {
				viewHolder.textView6.setVisibility(View.GONE);
			}
		} else if (list.get(position).get(2).type != null && list.get(position).get(2).type.equals("nodeRemainTimes")) {
			if (list.get(position).get(2).status.equals("1")) {
				String content1 = activity.getString(R.string.content, "<font color=\"#333333\">" + string3 + "</font>", "<font color=\"#333333\">" + list.get(position).get(2).value + "</font>");
				viewHolder.textView6.setVisibility(View.GONE);

				if (!string3.equals("")) {
					viewHolder.textView5.setText(Html.fromHtml(content1));
				}

			} else {
				String content1 = activity.getString(R.string.content, "<font color=\"#333333\">" + string3 + "</font>", "<font color=\"#ed5564\">" + list.get(position).get(2).value + "</font>");
				viewHolder.textView6.setVisibility(View.GONE);

				if (!string3.equals("")) {
					viewHolder.textView5.setText(Html.fromHtml(content1));
				}

			}


		} else {
			String content3 = activity.getString(R.string.content, "<font color=\"#333333\">" + string3 + "</font>", "<font color=\"#666666\">" + list.get(position).get(2).value + "</font>");
			viewHolder.textView6.setVisibility(View.GONE);

			if (!string3.equals("")) {
				viewHolder.textView5.setText(Html.fromHtml(content3));
			}

		}

		// Field 3 follows the same scheme into textView7 and textView8, but maps a null value to
		// an empty string first in all three branches.
		String string4 = list.get(position).get(3).title;

		if (list.get(position).get(3).type != null && list.get(position).get(3).type.equals("sla")) {
			String value;
			// Without this guard, string concatenation would put the word null into the rendered
			// HTML.
			if (list.get(position).get(3).value != null) {
				value = list.get(position).get(3).value;
			} else {
				value = "";
			}


			viewHolder.textView8.setVisibility(View.VISIBLE);
			String content4 = activity.getString(R.string.content, "<font color=\"#333333\">" + string4 + "</font>", "<font color=\"#666666\">" + "" + "</font>");
			viewHolder.textView7.setText(Html.fromHtml(content4));
			viewHolder.textView8.setText(value);
			if (list.get(position).get(3).status.equals("1")) {
				viewHolder.textView8.setBackgroundResource(R.drawable.worklistsla_1);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView8.setTextColor(Color.parseColor("#52a9ff"));
			} else if (list.get(position).get(3).status.equals("2")) {
				viewHolder.textView8.setBackgroundResource(R.drawable.worklistsla_2);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView8.setTextColor(Color.parseColor("#ed5564"));
			} else if (list.get(position).get(3).status.equals("3")) {
				viewHolder.textView8.setBackgroundResource(R.drawable.worklistsla_3);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView8.setTextColor(Color.parseColor("#1ab393"));
			} else if (list.get(position).get(3).status.equals("4")) {
				viewHolder.textView8.setBackgroundResource(R.drawable.worklistsla_2);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView8.setTextColor(Color.parseColor("#ed5564"));
			} else {
				viewHolder.textView8.setVisibility(View.GONE);
			}
		} else if (list.get(position).get(3).type != null && list.get(position).get(3).type.equals("nodeRemainTimes")) {
			String value;
			if (list.get(position).get(3).value != null) {
				value = list.get(position).get(3).value;
			} else {
				value = "";
			}

			if (list.get(position).get(3).status.equals("1")) {
				String content1 = activity.getString(R.string.content, "<font color=\"#333333\">" + string4 + "</font>", "<font color=\"#333333\">" + value + "</font>");
				viewHolder.textView8.setVisibility(View.GONE);

				if (!string4.equals("")) {
					viewHolder.textView7.setText(Html.fromHtml(content1));
				}

			} else {
				String content1 = activity.getString(R.string.content, "<font color=\"#333333\">" + string4 + "</font>", "<font color=\"#ed5564\">" + value + "</font>");
				viewHolder.textView8.setVisibility(View.GONE);

				if (!string4.equals("")) {
					viewHolder.textView7.setText(Html.fromHtml(content1));
				}

			}


		} else {
			String value;
			if (list.get(position).get(3).value != null) {
				value = list.get(position).get(3).value;
			} else {
				value = "";
			}

			String content4 = activity.getString(R.string.content, "<font color=\"#333333\">" + string4 + "</font>", "<font color=\"#666666\">" + value + "</font>");
			viewHolder.textView8.setVisibility(View.GONE);

			if (!string4.equals("")) {
				viewHolder.textView7.setText(Html.fromHtml(content4));
			}

		}
		// Node name wins: index 9 is shown when its title is nodeName and its value is non-empty;
		// otherwise the index-7 status text is shown, greyed when it equals the closed string.
		if (list.get(position).get(9).title != null && list.get(position).get(9).title.equals("nodeName") && !list.get(position).get(9).value.equals("")) {
			viewHolder.textView12.setText(list.get(position).get(9).value);
			viewHolder.textView12.setTextColor(Color.parseColor("#69a9f7"));
		} else {
			if (list.get(position).get(7).value != null) {
				viewHolder.textView12.setText(list.get(position).get(7).value);
				if (list.get(position).get(7).value.equals(MyApplication.getContext().getString(R.string.closed))) {
					viewHolder.textView12.setTextColor(Color.parseColor("#bfbfbf"));
				} else {
					viewHolder.textView12.setTextColor(Color.parseColor("#69a9f7"));
				}
			}

		}
		// The split-ticket icon shows only when the row has more than 11 fields and index 10 is
		// titled splitTicketStatus; value s, p or ps chooses the icon, and anything else hides it.
		if (list.get(position).size() > 11) {
			if (list.get(position).get(10).title.equals("splitTicketStatus")) {
				viewHolder.zidan.setVisibility(View.VISIBLE);
				if (list.get(position).get(10).value.equals("s")) {
					viewHolder.zidan.setImageResource(R.mipmap.zidan);
				} else if (list.get(position).get(10).value.equals("p")) {
					viewHolder.zidan.setImageResource(R.mipmap.yuandan);
				} else if (list.get(position).get(10).value.equals("ps")) {
					viewHolder.zidan.setImageResource(R.mipmap.yuandanzidan);
				} else {
					viewHolder.zidan.setVisibility(View.GONE);
				}
			} else {
				viewHolder.zidan.setVisibility(View.GONE);

			}
		} else {
			viewHolder.zidan.setVisibility(View.GONE);
		}
		// The listener is attached on every bind even when the icon is hidden, and reads index 10
		// when clicked rather than when bound.
		viewHolder.zidan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(activity, Original_list.class);
				intent.putExtra("splitTicketStatus", list.get(position).get(10).value);
				// The last field's value is passed as ticketId, together with the split status and
				// the current rid.
				intent.putExtra("ticketId", list.get(position).get(list.get(position).size() - 1).value);
				intent.putExtra("rid", rid);
				activity.startActivity(intent);
			}
		});
		// Closed rows get a disabled checkbox, matching the click handlers, which refuse to select
		// them.
		if (MyApplication.getContext().getString(R.string.closed).equals(list.get(position).get(7).value)) {
			viewHolder.check.setEnabled(false);
		} else {
			viewHolder.check.setEnabled(true);
		}
		// Field 4 follows the same scheme as field 0, written to textView9 and textView10.
		String string5 = list.get(position).get(4).title;
		if (list.get(position).get(4).type != null && list.get(position).get(4).type.equals("sla")) {


			viewHolder.textView10.setVisibility(View.VISIBLE);
			String content5 = activity.getString(R.string.content, "<font color=\"#333333\">" + string5 + "</font>", "<font color=\"#666666\">" + "" + "</font>");
			viewHolder.textView9.setText(Html.fromHtml(content5));
			viewHolder.textView10.setText(list.get(position).get(4).value);
			if (list.get(position).get(4).status.equals("1")) {
				viewHolder.textView10.setBackgroundResource(R.drawable.worklistsla_1);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView10.setTextColor(Color.parseColor("#52a9ff"));
			} else if (list.get(position).get(4).status.equals("2")) {
				viewHolder.textView10.setBackgroundResource(R.drawable.worklistsla_2);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView10.setTextColor(Color.parseColor("#ed5564"));
			} else if (list.get(position).get(4).status.equals("3")) {
				viewHolder.textView10.setBackgroundResource(R.drawable.worklistsla_3);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView10.setTextColor(Color.parseColor("#1ab393"));
			} else if (list.get(position).get(4).status.equals("4")) {
				viewHolder.textView10.setBackgroundResource(R.drawable.worklistsla_2);//1 蓝色  2红色 3绿色 4红
				viewHolder.textView10.setTextColor(Color.parseColor("#ed5564"));
			} else {
				viewHolder.textView10.setVisibility(View.GONE);
			}

		} else if (list.get(position).get(4).type != null && list.get(position).get(4).type.equals("nodeRemainTimes")) {
			if (list.get(position).get(4).status.equals("1")) {
				String content1 = activity.getString(R.string.content, "<font color=\"#333333\">" + string5 + "</font>", "<font color=\"#333333\">" + list.get(position).get(4).value + "</font>");
				viewHolder.textView10.setVisibility(View.GONE);

				if (!string5.equals("")) {
					viewHolder.textView9.setText(Html.fromHtml(content1));
				}

			} else {
				String content1 = activity.getString(R.string.content, "<font color=\"#333333\">" + string5 + "</font>", "<font color=\"#ed5564\">" + list.get(position).get(4).value + "</font>");
				viewHolder.textView10.setVisibility(View.GONE);

				if (!string5.equals("")) {
					viewHolder.textView9.setText(Html.fromHtml(content1));
				}

			}


		} else {
			String content5 = activity.getString(R.string.content, "<font color=\"#333333\">" + string5 + "</font>", "<font color=\"#666666\">" + list.get(position).get(4).value + "</font>");
			viewHolder.textView10.setVisibility(View.GONE);

			if (!string5.equals("")) {
				viewHolder.textView9.setText(Html.fromHtml(content5));
			}

		}

		// By the time onClick runs, Android has already toggled the CheckBox, so isChecked is the
		// new state. With 50 ids held, checking another open row fails the test below and is
		// turned back off with a toast.
		viewHolder.check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MyApplication.getContext().getString(R.string.closed).equals(list.get(position).get(7).value)) {
					Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.guanbibunengxiugai));
				} else if (idlist.contains(list.get(position).get(list.get(position).size() - 1).value) || idlist.size() < max) {
					if (viewHolder.check.isChecked()) {
						idlist.add(list.get(position).get(list.get(position).size() - 1).value);
					} else {
						idlist.remove(list.get(position).get(list.get(position).size() - 1).value);
					}
					// The map is updated after idlist so that getView redraws this position with
					// the state the user just chose.
					selected.put(position, viewHolder.check.isChecked());
					if (onItemLongClickListener != null) {
						onItemLongClickListener.back(list.get(position).get(list.get(position).size() - 1).value, viewHolder.check.isChecked());
					}
				} else {
					// Undoes the toggle the CheckBox applied before onClick.
					viewHolder.check.setChecked(false);
					Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.piliangmax));
				}
			}
		});

		// Returning false leaves the long press unconsumed, so Android still delivers the click
		// when the finger lifts.
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (onItemLongClickListener != null) {
					onItemLongClickListener.onItemLongClick();
				}
				return false;
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A row click in batch mode applies the same closed and cap rules as the checkbox,
				// but must toggle the box itself because tapping the row does not.
				if (isSelected) {
					if (MyApplication.getContext().getString(R.string.closed).equals(list.get(position).get(7).value)) {
						Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.guanbibunengxiugai));
					} else if (idlist.contains(list.get(position).get(list.get(position).size() - 1).value) || idlist.size() < max) {
						viewHolder.check.setChecked(!viewHolder.check.isChecked());
						selected.put(position, viewHolder.check.isChecked());
						if (viewHolder.check.isChecked()) {
							idlist.add(list.get(position).get(list.get(position).size() - 1).value);
						} else {
							idlist.remove(list.get(position).get(list.get(position).size() - 1).value);
						}
						if (onItemLongClickListener != null) {
							onItemLongClickListener.back(list.get(position).get(list.get(position).size() - 1).value, viewHolder.check.isChecked());
						}
					} else {
						Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.piliangmax));
					}
				} else {
					// The last field must hold an integer string, or parseInt throws
					// NumberFormatException.
					int tid = Integer.parseInt(list.get(position).get(list.get(position).size() - 1).value);
					Intent intent = new Intent(activity, WorkOrderInfo_company.class);
					intent.putExtra("tid", tid);
					// The guanbi extra tells the detail screen whether this row is closed, using
					// the same closed-string test as selection.
					if (MyApplication.getContext().getString(R.string.closed).equals(list.get(position).get(7).value)) {
						intent.putExtra("guanbi", true);
					} else {
						intent.putExtra("guanbi", false);
					}
					// A null index-8 value is sent as an empty cId so the extra is always a
					// String.
					if (list.get(position).get(8).value == null) {
						intent.putExtra("cId", "");
					} else {
						intent.putExtra("cId", list.get(position).get(8).value);
					}
					if (list.get(position).size() >= 6) {
						intent.putExtra("serevcename", list.get(position).get(5).value);
					} else {
						intent.putExtra("serevcename", "");
					}
					// count carries the row's position in this adapter's list.
					intent.putExtra("count", position);
					activity.startActivity(intent);
					// Called after startActivity so the slide animation applies to this
					// transition.
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			}
		});
		return convertView;
	}

	/**
	 * Stores one string under the given key in the private workitems2 preferences; commit writes
	 * to disk synchronously on the calling thread before returning.
	 */
	public void strorToSoral(String key, String value) {
		SharedPreferences sp = MyApplication.getContext().getSharedPreferences("workitems2", android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, value);
		edit.commit();
	}
}
