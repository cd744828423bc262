package taldedex.yjkl.xmud.sdhe;

import app.core.record.option.FifthOption;

public class FifthOptionImpl implements FifthOption {
    public Object clone() {
        try {
            FifthOptionImpl cloned = (FifthOptionImpl) super.clone();
            return cloned;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
