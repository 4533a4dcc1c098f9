/*
 * Callback for the tag list request: it tells the parser to build a List of ClipTagFilterMeta,
 * then hands the children of the first element to HelpTagSelectorActivity, first to showTags and
 * then to showSelectedTags. Only that first element is used.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.Notice;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;
import java.util.List;

class TagListCallback extends e<ClipTagFilterMeta> {
    final HelpTagSelectorActivity activity;

    TagListCallback(HelpTagSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class parserResultListOrMap() {
        return List.class;
    }

    @Override
    public Class<ClipTagFilterMeta> parserResultBean() {
        return ClipTagFilterMeta.class;
    }

    @Override
    public void onResponse(a_2 result) throws IOException {
        super.onResponse(result);
        // When awr() is false, nothing beyond the superclass handling happens here. An empty or
        // null list shows the error_get_fail toast instead of any tags.
        if (result.awr()) {
            List<ClipTagFilterMeta> metas = (List<ClipTagFilterMeta>) result.getData();
            if (metas != null && metas.size() > 0) {
                ClipTagFilterMeta meta = metas.get(0);
                activity.showTags(meta.getChildren());
                activity.showSelectedTags(meta.getChildren());
            } else {
                Notice.showToast(activity.getActivity(), activity.getString(R.string.error_get_fail));
            }
        }
    }
}
