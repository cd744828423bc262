package taldedex.yjkl.xmud.sdhe;

import app.core.record.option.SixthOption;

public class SixthOptionImpl implements SixthOption {
    public Object clone() {
        try {
            SixthOptionImpl cloned = (SixthOptionImpl) super.clone();
            return cloned;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
