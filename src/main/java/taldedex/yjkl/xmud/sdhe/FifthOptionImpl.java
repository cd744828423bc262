/*
 * Clones shallowly through Object.clone. The class is Cloneable through FifthOption, so the null
 * return is never reached.
 */
package taldedex.yjkl.xmud.sdhe;

import app.core.record.option.FifthOption;

public class FifthOptionImpl implements FifthOption {
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
