/*
 * Clones shallowly through Object.clone. The class is Cloneable through ThirdOption, so the null
 * return is never reached.
 */
package taldedex.yjkl.xmud.sdhe;

import app.core.record.option.ThirdOption;

public class ThirdOptionImpl implements ThirdOption {
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
