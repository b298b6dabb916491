// Stand-in for IConfigSpec.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec<T> {
    void acceptConfig(CommentedConfig config);
}
