/*
 * Shows the server's tags in a grid and keeps the user's choice in the activity's own fields,
 * which the adapter reads on every bind to mark cells as activated. onCreate wires the confirm
 * button first and then starts the asynchronous fetch of /tags. When confirm is pressed, the
 * result intent gets either the single id or copies of the id and name lists.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chooses a help post's tags: one in single mode, else at most three; the choice goes back with
 * RESULT_OK.
 */
public class HelpTagSelectorActivity extends Activity {
    /**
     * Intent key for a boolean. True keeps one tag id in tagId; false, the default, fills the
     * parallel id and name lists.
     */
    public static final String EXTRA_SINGLE_SELECT = "singleSelect";
    /**
     * Used both ways: on the way in it carries the ids chosen before; on the way out, in multi
     * mode, the ids chosen now.
     */
    public static final String EXTRA_TAG_IDS = "tagIds";
    public static final String EXTRA_TAG_NAMES = "tagNames";
    /**
     * Result key for the single id; single mode returns no names.
     */
    public static final String EXTRA_TAG_ID = "tagId";

    boolean singleSelect;
    /**
     * Maps each activated cell to itself; it is filled only in multi mode, as cells are bound with
     * a chosen tag.
     */
    final Map<View, View> selectedViews = new HashMap<View, View>();
    /**
     * selectedTagIds and selectedNames are parallel: showSelectedTags adds to both together, so
     * index i of one matches index i of the other.
     */
    final List<String> selectedTagIds = new ArrayList<String>();
    final List<String> selectedNames = new ArrayList<String>();
    /**
     * The activated cell in single mode, remembered when it is bound with the chosen tag.
     */
    View selectedView;
    /**
     * Empty means no tag is chosen in single mode; it starts as "" so that showSelectedTags can
     * call length() on it.
     */
    String tagId = "";
    private TagAdapter adapter;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_tag_selector);
        singleSelect = getIntent().getBooleanExtra(EXTRA_SINGLE_SELECT, false);
        adapter = new TagAdapter(this);
        ((GridView) findViewById(R.id.gv_lhts_tags)).setAdapter(adapter);
        confirmButton = findViewById(R.id.btn_lhts_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent data = new Intent();
                if (singleSelect) {
                    data.putExtra(EXTRA_TAG_ID, tagId);
                } else {
                    // Copies are put so the result intent does not share the activity's live
                    // lists.
                    data.putStringArrayListExtra(EXTRA_TAG_IDS, new ArrayList<String>(selectedTagIds));
                    data.putStringArrayListExtra(EXTRA_TAG_NAMES, new ArrayList<String>(selectedNames));
                }
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // The fetch starts only after the adapter and confirm button exist, which showTags and
        // setConfirmEnabled need.
        new TagListCallback(this).doGetAsync(getString(R.string.api_base_url) + "/tags");
    }

    Activity getActivity() {
        return this;
    }

    void setConfirmEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    /**
     * Replaces the grid's contents; a null list shows an empty grid instead of failing.
     */
    void showTags(List<ClipTagFilterMeta> tags) {
        adapter.tags.clear();
        if (tags != null) {
            adapter.tags.addAll(tags);
        }
        adapter.notifyDataSetChanged();
    }

    /** Marks the tags chosen before; their cells show activated once bound. */
    void showSelectedTags(List<ClipTagFilterMeta> tags) {
        // Only tags in the fetched list count, so an id the server no longer sends is dropped, and
        // in single mode the last match in list order wins. Example in multi mode: ids [t2, t9]
        // with tags t1, t2, t3 give selectedTagIds [t2] and an enabled button.
        List<String> ids = getIntent().getStringArrayListExtra(EXTRA_TAG_IDS);
        if (tags == null || ids == null) {
            return;
        }
        for (ClipTagFilterMeta tag : tags) {
            if (ids.contains(tag.getTagId())) {
                if (singleSelect) {
                    tagId = tag.getTagId();
                } else {
                    selectedTagIds.add(tag.getTagId());
                    selectedNames.add(tag.getName());
                }
            }
        }
        // Enabled only when something is chosen; the early return above leaves the button's state
        // as it was.
        setConfirmEnabled(singleSelect ? tagId.length() > 0 : selectedTagIds.size() > 0);
    }

    /**
     * Keeps its own list of tags but reads the selection from the activity on each bind, so
     * notifyDataSetChanged is enough to refresh the marks.
     */
    static class TagAdapter extends BaseAdapter {
        final HelpTagSelectorActivity activity;
        final List<ClipTagFilterMeta> tags = new ArrayList<ClipTagFilterMeta>();

        TagAdapter(HelpTagSelectorActivity activity) {
            this.activity = activity;
        }

        public int getCount() {
            return tags.size();
        }

        public Object getItem(int position) {
            return tags.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TagViewHolder holder;
            // Recycles cells: a new one is inflated only when the grid offers none to reuse, and
            // the layout's root must be a TextView for the cast.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_help_tag, parent, false);
                holder = new TagViewHolder();
                holder.tagView = (TextView) convertView;
                convertView.setTag(holder);
            } else {
                holder = (TagViewHolder) convertView.getTag();
            }
            ClipTagFilterMeta meta = tags.get(position);
            holder.tagView.setText(meta.getName());
            // Recomputed on every bind, so a reused cell loses the mark left over from its
            // previous tag.
            boolean selected = activity.singleSelect ? meta.getTagId().equals(activity.tagId) : activity.selectedTagIds.contains(meta.getTagId());
            holder.tagView.setActivated(selected);
            if (selected && activity.singleSelect) {
                activity.selectedView = holder.tagView;
            } else if (selected) {
                activity.selectedViews.put(holder.tagView, holder.tagView);
            }
            // A fresh listener on each bind ties the click to the tag the cell shows now, not to
            // the one it showed before it was reused.
            holder.tagView.setOnClickListener(new TagClickListener(this, holder, meta));
            return convertView;
        }

        static class TagViewHolder {
            TextView tagView;
        }
    }
}
