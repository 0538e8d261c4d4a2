package app.im;

import com.youlaishop.app.R;

/**
 * Mipmap resource ids used by the files of this package.
 */
public final class MipmapIds {
    public static final int ic_launcher = R.mipmap.ic_launcher;
}
