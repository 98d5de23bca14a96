/*
 * Turns the recommended-app response into a list for the main screen. The reply is parsed with
 * AppInfoParser. When that fails or yields no items, a built-in reply with six entries is parsed
 * instead, so MainActivity.showAppList still gets items when the server data is missing or empty.
 * A request failure is handed to MainActivity.loadRecommend instead of being shown.
 */
package com.tallatix.activity;

import com.tallatix.ad.LogUtil;
import com.tallatix.http.ResponseCallback;
import com.tallatix.model.AppInfoModel;
import com.tallatix.parser.AppInfoParser;
import com.tallatix.util.AhaException;

class AppRecommendCallback extends ResponseCallback {

    final MainActivity mainActivity;

    AppRecommendCallback(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onCallback(String info) {
        // Any other exception, including one from the fallback parse or from showAppList, is
        // caught at the end and only printed.
        try {
            LogUtil.i("app recommend info :" + info);

            AppInfoModel data = null;

            // A parse error is only logged here, so the null check below can switch to the
            // fallback data.
            try {
                data = new AppInfoParser().parse(info);
            } catch (AhaException e) {
                LogUtil.e(e.getMessage());
            }


            // Three cases fall back: the parser threw and data is null, the reply had no result
            // list, or the list was empty; e.g. an empty array reply gives size 0 and takes this
            // branch.
            if (data == null || data.result == null || data.result.size() <= 0) {
                //兜底数据
                info = "{\"code\":200,"
                        + "\"message\":\"SUCCESS\","
                        + "\"result\":\"" +
                        "[{\\\"resourceId\\\":1,\\\"pkgName\\\":\\\"livepix.fun.lwp.goldbutterfly\\\",\\\"resourceType\\\":1,\\\"title\\\":\\\"Gold Butterfly\\\",\\\"previewPathMiddle\\\":\\\"https://media.example/themes/rec/GoldButterfly_rec_2.jpg\\\"}," +
                        "{\\\"resourceId\\\":6,\\\"pkgName\\\":\\\"livepix.fun.lwp.goldrose\\\",\\\"resourceType\\\":1,\\\"title\\\":\\\"Gold Rose\\\"," +
                        "\\\"previewPathMiddle\\\":\\\"https://media.example/themes/rec/GoldRose_rec_2.jpg\\\",\\\"hasPreview\\\":0}," +
                        "{\\\"resourceId\\\":3,\\\"pkgName\\\":\\\"livepix.fun.lwp.neonbutterfly\\\",\\\"resourceType\\\":1,\\\"title\\\":\\\"Neon Butterfly\\\"," +
                        "\\\"previewPathMiddle\\\":\\\"https://media.example/themes/rec/NeonButterfly_rec_2.jpg\\\",\\\"hasPreview\\\":0}," +
                        "{\\\"resourceId\\\":10,\\\"pkgName\\\":\\\"livepix.fun.lwp.waterdroprose\\\",\\\"resourceType\\\":1,\\\"title\\\":\\\"Waterdrop Rose\\\"," +
                        "\\\"previewPathMiddle\\\":\\\"https://media.example/themes/rec/WaterdropRose_rec_2.jpg\\\",\\\"hasPreview\\\":0}," +
                        "{\\\"resourceId\\\":7,\\\"pkgName\\\":\\\"livepix.fun.lwp.flametiger\\\",\\\"resourceType\\\":1,\\\"title\\\":\\\"Flame Tiger\\\"," +
                        "\\\"previewPathMiddle\\\":\\\"https://media.example/themes/rec/FlameTiger_rec_2.jpg\\\",\\\"hasPreview\\\":0}," +
                        "{\\\"resourceId\\\":4,\\\"pkgName\\\":\\\"livepix.fun.lwp.flameskull\\\",\\\"resourceType\\\":1,\\\"title\\\":\\\"Flame Skull\\\"," +
                        "\\\"previewPathMiddle\\\":\\\"https://media.example/themes/rec/Skull_rec_2.jpg\\\",\\\"hasPreview\\\":0}]"
                        + "\"}";
                // The fallback keeps the same envelope shape as a server reply, with result
                // holding the item array as an escaped string, so the same parser reads it.
                data = new AppInfoParser().parse(info);
            }
            mainActivity.showAppList(data.result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail() {
        LogUtil.e("app info get failed !!!");
        mainActivity.loadRecommend();
    }
}
