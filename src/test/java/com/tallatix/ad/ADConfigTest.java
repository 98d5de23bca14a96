/*
 * Tests ADConfig lookups on configs built with the AdConfigs helpers. A switch counts as on only
 * when it is exactly lowercase "on". Slots are matched by the text of ad_slot. getMaxLevel picks
 * the enabled source with the highest level, and on a tie it picks the later entry.
 */
package com.tallatix.ad;

import static com.tallatix.ad.AdConfigs.config;
import static com.tallatix.ad.AdConfigs.pid;
import static com.tallatix.ad.AdConfigs.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tallatix.ad.ADConfig.PconfigsBean;
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.AdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ADConfigTest {

    @Test
    public void onlyOnEnablesAndSlotsMatchByValueText() {
        PconfigsBean off = slot("3", "ON", pid("1", 1, "on"));
        PconfigsBean banner = slot("3", "on", pid("1", 1, "on"));
        // The "03" slot does not match as text, and off is passed over because its switch is "ON",
        // so DIY_MAIN_BANNER resolves to banner.
        ADConfig cfg = config("on", slot("03", "on", pid("1", 1, "on")), off, banner);
        assertSame(banner, cfg.getAdSlotConfig(ADSlot.DIY_MAIN_BANNER));
        assertNull(cfg.getAdSlotConfig(ADSlot.DIY_EDIT_BANNER));
        // Any app switch other than "on", including null, turns the whole config off, and slot
        // lookups then return null.
        for (String sw : new String[] {"ON", "1", null}) {
            cfg.app_ad_sw = sw;
            assertFalse(cfg.getSwitch());
            assertNull(cfg.getAdSlotConfig(ADSlot.DIY_MAIN_BANNER));
        }
        assertTrue(pid("1", 1, "on").getSwitch());
        assertFalse(pid("1", 1, "On").getSwitch());
        assertNull(off.getAdSourceConfig(AdType.FAN));
        // Source lookup does not check the source's own switch: the ADMOB source comes back as
        // platform "2" with pid "pid2" even though it is "off".
        assertEquals("pid2", slot("3", "on", pid("1", 1, "on"), pid("2", 1, "off"))
                .getAdSourceConfig(AdType.ADMOB).pid);
    }

    @Test
    public void maxLevelHighestEnabledWinsTieGoesToLaterEntry() {
        // Levels 2 and 5 both on give ADMOB at 5. With the 5 turned off, FAN at 2 wins. Equal
        // levels go to whichever source is listed later.
        assertEquals(AdType.ADMOB, slot("3", "on", pid("1", 2, "on"), pid("2", 5, "on")).getMaxLevel());
        assertEquals(AdType.FAN, slot("3", "on", pid("1", 2, "on"), pid("2", 5, "off")).getMaxLevel());
        assertEquals(AdType.ADMOB, slot("3", "on", pid("1", 5, "on"), pid("2", 5, "on")).getMaxLevel());
        assertEquals(AdType.FAN, slot("3", "on", pid("2", 5, "on"), pid("1", 5, "on")).getMaxLevel());
        assertNull(slot("3", "off", pid("1", 2, "on")).getMaxLevel());
        assertNull(slot("3", "on", pid("1", 2, "off")).getMaxLevel());
        // An unrecognised platform text at the highest level gives null rather than falling back
        // to the lower, known source.
        assertNull(slot("3", "on", pid("1", 2, "on"), pid("fan", 5, "on")).getMaxLevel());
    }
}
