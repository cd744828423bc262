package taldedex.yjkl.xmud.sdhe;

import app.core.record.option.ThirdOption;

public class ThirdOptionImpl implements ThirdOption {
    public Object clone() {
        try {
            ThirdOptionImpl cloned = (ThirdOptionImpl) super.clone();
            return cloned;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
