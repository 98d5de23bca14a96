/*
 * Holds the parsed ad configuration: a global switch, a timeout, and per-slot entries that each
 * list ad sources with a platform code and a priority level. Lookups walk down this tree, and each
 * level is gated by its own switch string, so any value other than exactly "on", including null,
 * hides everything below it. Slot and platform codes are stored as strings and matched against the
 * decimal text of the enum values.
 */
package com.tallatix.ad;

import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.AdType;

import java.util.List;

public class ADConfig {
    public String app_ad_sw;
    public int ad_time_out ;
    public List<PconfigsBean> pconfigs;

    public PconfigsBean getAdSlotConfig(ADSlot adSlot) {
        if (getSwitch() && this.pconfigs != null) {
            int i = 0;
            while (i < this.pconfigs.size()) {
                PconfigsBean item = this.pconfigs.get(i);
                // Slot codes compare as text, so a slot whose value is 12 matches only "12", not "
                // 12" or "012"; the first enabled match wins.
                if (item.getSwitch() && (adSlot.value() + "").equals(item.ad_slot)) {
                    return item;
                }
                i++;
            }
        }
        return null;
    }

    public boolean getSwitch() {
        return "on".equals(this.app_ad_sw);
    }

    @Override
    public String toString() {
        return ("app_ad_sw " + this.app_ad_sw + "\n") + "ad_time_out " + this.ad_time_out + "\n" + "pconfigs " + (this.pconfigs != null ? this.pconfigs.toString() : "null");
    }

    public static class PconfigsBean {
        public String ad_slot;
        public List<PidsBean> pids;
        public String sw;

        public static class PidsBean {
            public String app_id;
            public int level;
            public String pid;
            public String platform;
            public String sw;

            public boolean getSwitch() {
                return "on".equals(this.sw);
            }

            @Override
            public String toString() {
                return ((("sw " + this.sw + "\n") + "level " + this.level + "\n") + "platform " + this.platform + "\n") + "pid " + this.pid;
            }
        }

        public PidsBean getAdSourceConfig(AdType adSource) {
            // Only the slot switch is checked here; the returned source entry may itself be
            // switched off.
            if (!(this.pids == null || !getSwitch())) {
                int i = 0;
                while (i < this.pids.size()) {
                    PidsBean item = this.pids.get(i);
                    if ((adSource.value() + "").equals(item.platform)) {
                        return item;
                    }
                    i++;
                }
            }
            return null;
        }

        public boolean getSwitch() {
            return "on".equals(this.sw);
        }

        public AdType getMaxLevel() {
            try {
                if (getSwitch()) {
                    if (this.pids != null) {
                        if (!this.pids.isEmpty()) {
                            PidsBean conf = null;
                            int maxLev = 0;
                            for (PidsBean item : this.pids) {
                                // With >= a later entry wins a tie: levels 2, 5, 5 pick the third
                                // entry, and entries below level 0 are never picked.
                                if (item != null && item.getSwitch() && item.level >= maxLev) {
                                    maxLev = item.level;
                                    conf = item;
                                }
                            }
                            // A platform string that is not an integer throws, and the catch below
                            // turns that into null.
                            return conf != null ? AdType.valueOf(Integer.parseInt(conf.platform)) : null;
                        }
                    }
                    return null;
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public String toString() {
            return (("ad_slot " + this.ad_slot + "\n") + "sw " + this.sw + "\n") + "pids " + (this.pids != null ? this.pids.toString() : "null");
        }
    }
}
