// Stand-in for IKeyConflictContext.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
}
