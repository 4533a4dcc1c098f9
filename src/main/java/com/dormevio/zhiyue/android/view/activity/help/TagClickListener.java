/*
 * Handles a tap on one tag in HelpTagSelectorActivity's list and writes the choice straight into
 * the activity's selection state, in either single- or multi-select mode. Multi-select keeps three
 * parallel records on the activity (selectedViews, selectedTagIds, selectedNames), which are added
 * to and removed from together. Single-select keeps one selectedView and one tagId. Each branch
 * also flips the tag's activated state and enables Confirm only while something is chosen.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.Notice;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagClickListener implements View.OnClickListener {
    final HelpTagSelectorActivity.TagAdapter adapter;
    final HelpTagSelectorActivity.TagAdapter.TagViewHolder holder;
    final ClipTagFilterMeta meta;

    TagClickListener(HelpTagSelectorActivity.TagAdapter adapter, HelpTagSelectorActivity.TagAdapter.TagViewHolder holder, ClipTagFilterMeta meta) {
        this.adapter = adapter;
        this.holder = holder;
        this.meta = meta;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!adapter.activity.singleSelect) {
            // Multi-select mode: toggle this tag, allowing at most three
            View oldView = adapter.activity.selectedViews.get(v);
            int selectedTagCount = adapter.activity.selectedTagIds.size();
            // A view maps to itself in selectedViews only while it is selected, so this branch
            // deselects it. Confirm stays enabled while any other tag remains.
            if (oldView == v) {
                holder.tagView.setActivated(false);
                adapter.activity.selectedTagIds.remove(meta.getTagId());
                adapter.activity.selectedNames.remove(meta.getName());
                adapter.activity.selectedViews.remove(v);
                if (adapter.activity.selectedTagIds.size() == 0) {
                    adapter.activity.setConfirmEnabled(false);
                } else {
                    adapter.activity.setConfirmEnabled(true);
                }
            } else if (selectedTagCount > 2) {
                Notice.showToast(adapter.activity, "最多只能选三个标签");
            } else {
                holder.tagView.setActivated(true);
                // Removing before adding keeps each tag id, name and view from being recorded
                // twice.
                adapter.activity.selectedViews.remove(v);
                adapter.activity.selectedTagIds.remove(meta.getTagId());
                adapter.activity.selectedNames.remove(meta.getName());
                adapter.activity.selectedViews.put(v, v);
                adapter.activity.selectedTagIds.add(meta.getTagId());
                adapter.activity.selectedNames.add(meta.getName());
                adapter.activity.setConfirmEnabled(true);
            }
        } else if (adapter.activity.selectedView == null) {
            adapter.activity.selectedView = holder.tagView;
            holder.tagView.setActivated(true);
            adapter.activity.tagId = meta.getTagId();
            adapter.activity.setConfirmEnabled(true);
        } else if (adapter.activity.selectedView != holder.tagView) {
            adapter.activity.selectedView.setActivated(false);
            holder.tagView.setActivated(true);
            adapter.activity.selectedView = holder.tagView;
            adapter.activity.tagId = meta.getTagId();
            adapter.activity.setConfirmEnabled(true);
        } else {
            holder.tagView.setActivated(false);
            adapter.activity.selectedView = null;
            // An empty tagId goes together with a null selectedView when nothing is chosen.
            adapter.activity.tagId = "";
            adapter.activity.setConfirmEnabled(false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
