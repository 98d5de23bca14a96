/*
 * Keeps one manager per ad slot, each holding the latest request state of every ad source for that
 * slot, and decides from those states which source's ads to hand back. An entry is created by
 * queryCache from the shared config stored through init. It is then filled by saveTemp on success
 * or marked by putError on failure. checkAllFail, getGlobalError, getMaxLevelAds and getTimeOutAds
 * only read the entries: they pick the highest-level source that is switched on, has no error and
 * holds ads, under level and completion rules. resetCache empties a slot's entries before a new
 * round of requests.
 */
package com.tallatix.ad.logic;

import com.tallatix.ad.ADConfig;
import com.tallatix.ad.ADError;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.AdType;
import com.tallatix.ad.model.AdCache;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description: ad缓存管理,对广告请求结果进行缓存并统筹处理
 */

public class AdCacheManager {

    /**
     * Shared by all slot managers; it stays null until init receives a non-null config, and until
     * then every config lookup here returns null.
     */
    private static ADConfig defaultConfig;
    /**
     * Last list reported to the listener for each slot, written by ResponseHandler whenever it
     * delivers ads.
     */
    public static final HashMap<ADSlot, List<AppAd>> resultAds = new HashMap<>();
    /**
     * One manager per slot, created lazily by instance.
     */
    private static final Map<ADSlot, AdCacheManager> adCacheManagerMap = new ConcurrentHashMap<>();
    /**
     * Per-source request state for this slot, walked in key order, so on equal levels the later
     * key wins in the level searches below.
     */
    private final TreeMap<AdType, AdCache> mTempAds = new TreeMap<>();


    private AdCacheManager() {
    }

    public static ADConfig.PconfigsBean getAdSlotConfig(ADSlot placementId) {
        if (defaultConfig != null) {
            return defaultConfig.getAdSlotConfig(placementId);
        }
        return null;
    }

    public static ADConfig.PconfigsBean.PidsBean getAdsourceConfig(ADSlot placementId,
                                                                   AdType adType) {
        ADConfig.PconfigsBean pconfigsBean = getAdSlotConfig(placementId);
        if (pconfigsBean != null) {
            return pconfigsBean.getAdSourceConfig(adType);
        }
        return null;
    }

    public static boolean hasConfig() {
        return defaultConfig != null;
    }

    private boolean hasContent(AdCache vo) {
        return vo != null && vo.yodaAdList != null && !vo.yodaAdList.isEmpty();
    }

    /**
     * A null config is ignored, so an earlier config stays in place.
     */
    public static void init(ADConfig config) {
        if (config != null) {
            defaultConfig = config;
        }
    }

    /**
     * Looks up the slot without locking first, then checks again inside the lock, so two threads
     * asking for a new slot at once still get the same manager.
     */
    public static AdCacheManager instance(ADSlot placementId) {
        if (adCacheManagerMap.containsKey(placementId)) {
            return adCacheManagerMap.get(placementId);
        } else {
            synchronized (adCacheManagerMap) {
                if (adCacheManagerMap.containsKey(placementId)) {
                    return adCacheManagerMap.get(placementId);
                }

                AdCacheManager manager = new AdCacheManager();
                adCacheManagerMap.put(placementId, manager);
                return manager;
            }

        }
    }

    /**
     * An entry is unusable when it is missing, switched off by config, or carries an error from
     * putError; having no ads does not make it invalid.
     */
    private boolean isInValidCache(AdCache vo) {
        return vo == null || !vo.adSwitch || vo.adError != null;
    }

    /**
     * True when there are no entries, or when every entry has finished and none holds ads; any
     * unfinished entry or entry with ads gives false. Null entries are skipped, and an exception
     * also yields true.
     */
    public boolean checkAllFail() {
        try {
            if (mTempAds.isEmpty()) {
                return true;
            }
            for (AdType key : mTempAds.keySet()) {
                AdCache adCache = mTempAds.get(key);
                if (adCache != null && !adCache.isFinish()) {
                    return false;
                }
                if (adCache != null && adCache.yodaAdList != null && !adCache.yodaAdList
                        .isEmpty()) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 获取全局错误信息
     *
     * @return adError
     */
    public ADError getGlobalError() {
        // Returns null while any switched-on source is still unfinished; switched-off sources are
        // ignored both here and in the message. Once all are done it joins one
        // source=TYPE|error:MSG line per enabled source into a single ADError, leaving blanks for
        // a missing type or error. An exception, such as from a null entry, also gives null.
        try {
            boolean allFinish = true;
            Collection<AdCache> vos = mTempAds.values();
            for (AdCache vo : vos) {
                if (vo.adSwitch) {
                    allFinish = vo.isFinish() && allFinish;
                    if (!allFinish) {
                        break;
                    }
                }
            }
            if (allFinish) {
                StringBuilder sb = new StringBuilder();
                sb.append("request ad fail:\n");
                for (AdCache vo : vos) {
                    if (vo != null && vo.adSwitch) {
                        sb.append("source").append("=");
                        sb.append(vo.adType != null ? vo.adType.toString() : "");
                        sb.append("|error:");
                        sb.append(vo.adError != null ? vo.adError.getMessage() : "");
                        sb.append("\n");
                    }
                }
                return new ADError(sb.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public AdType getMaxLevel(ADSlot placementId) {
        try {
            // Null unless a config exists, its global switch is on and the slot is configured.
            if (defaultConfig != null && defaultConfig.getSwitch()) {
                ADConfig.PconfigsBean pconfigsBean = defaultConfig.getAdSlotConfig(placementId);
                if (null == pconfigsBean) {
                    return null;
                }
                return pconfigsBean.getMaxLevel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取列表中当前最大层级的广告结果
     *
     * @param first 上个返回的request类型
     * @return 广告资源列表
     */
    public List<AppAd> getMaxLevelAds(final AdType first) {
        if (null == first) {
            return null;
        }
        // A type with no entry, or an exception such as from a null entry, gives null.
        try {
            if (!mTempAds.containsKey(first)) {
                return null;
            }
            // The triggering source's level is the bar: results are released early only when the
            // best valid source sits at that same level; otherwise every source must finish first.
            int maxLevel = mTempAds.get(first).level;
            AdCache maxLevelCache = null;
            boolean allFinish = true;
            int max = 0;
            for (AdType key : mTempAds.keySet()) {
                AdCache adCache = mTempAds.get(key);
                // Finish state is gathered before the validity skip, so switched-off or failed
                // entries still count toward allFinish.
                allFinish = adCache.isFinish() && allFinish;
                if (isInValidCache(adCache)) {
                    continue;
                }
                // A triggering level of 0 is replaced by the level of the first valid entry met.
                if (0 == maxLevel) {
                    maxLevel = adCache.level;
                }
                // Using >= lets a later key with the same level replace an earlier one.
                if (adCache.level >= max) {
                    max = adCache.level;
                    maxLevelCache = adCache;
                }
            }
            // Example: first at level 2, with valid entries at levels 1 and 3, where level 1 holds
            // ads and level 3 is still loading. Max becomes 3, maxLevel 2 differs and not all have
            // finished, so null is returned and the caller keeps waiting. Because validity ignores
            // content, an empty top-level entry also yields null even when a lower one has ads.
            if (maxLevelCache != null && maxLevelCache.yodaAdList != null && !maxLevelCache
                    .yodaAdList.isEmpty()) {
                if (allFinish || maxLevel == max) {
                    return maxLevelCache.yodaAdList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取列表中当前最大层级的广告结果
     *
     * @return data 广告资源列表
     */
    public List<AppAd> getTimeOutAds() {
        // Used when time runs out, so completion is ignored. Among valid entries that hold ads it
        // picks the highest level, the later key winning ties, and returns null when none
        // qualifies.
        try {
            AdCache resultCache = null;
            int max = 0;
            for (AdType key : mTempAds.keySet()) {
                AdCache adCache = mTempAds.get(key);
                if (isInValidCache(adCache)) {
                    continue;
                }
                if (!hasContent(adCache)) {
                    continue;
                }
                if (adCache.level >= max) {
                    max = adCache.level;
                    resultCache = adCache;
                }
            }
            if (resultCache != null) {
                return resultCache.yodaAdList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 缓存异常数据
     *
     * @param adType request类型
     * @param e      异常
     */
    public void putError(AdType adType, Exception e) {
        // Types without an entry are ignored. Otherwise the entry is marked finished, and
        // non-ADError exceptions are wrapped so getGlobalError can read a message.
        if (mTempAds.containsKey(adType)) {
            AdCache vo = mTempAds.get(adType);
            if (vo != null) {
                vo.setFinish(true);
                if (e instanceof ADError) {
                    vo.adError = (ADError) e;
                } else {
                    vo.adError = new ADError(e);
                }
            }
        }
    }

    public AdCache queryCache(ADSlot placementId, AdType adType) {
        // Locks the entry map so concurrent callers for one type share a single entry. A new entry
        // is made only when the global switch is on and both the slot and the source are
        // configured; it takes the source's switch and level from config.
        synchronized (mTempAds) {
            if (mTempAds.containsKey(adType)) {
                return mTempAds.get(adType);
            } else {
                if (defaultConfig != null && defaultConfig.getSwitch()) {
                    ADConfig.PconfigsBean pconfigsBean = defaultConfig.getAdSlotConfig
                            (placementId);
                    if (null == pconfigsBean) {
                        return null;
                    }
                    ADConfig.PconfigsBean.PidsBean sourceConfig =
                            pconfigsBean
                                    .getAdSourceConfig(adType);
                    if (sourceConfig == null) {
                        return null;
                    }
                    AdCache adCache = new AdCache();
                    adCache.adType = adType;
                    adCache.adSwitch = sourceConfig.getSwitch();
                    adCache.level = sourceConfig.level;
                    mTempAds.put(adType, adCache);
                    return adCache;
                }
                return null;
            }
        }
    }

    /**
     * Called from the ResponseHandler constructor, so each new request round starts with no
     * entries.
     */
    public void resetCache() {
        mTempAds.clear();
    }

    public void saveTemp(AdType adType, AdCache adCache) {
        // Only updates an entry that queryCache already created. Each incoming ad is stamped with
        // the current time as createTime, then only the list and modes are copied, and the stored
        // entry keeps its other fields.
        if (mTempAds.containsKey(adType)) {
            AdCache temp = mTempAds.get(adType);
            if (adCache.yodaAdList != null) {
                for (AppAd ad : adCache.yodaAdList) {
                    ad.createTime = System.currentTimeMillis();
                }
            }
            temp.yodaAdList = adCache.yodaAdList;
            temp.adModes = adCache.adModes;
        }
    }

}
