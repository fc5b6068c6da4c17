// Stand-in for mvvmhabit (me.goldze.mvvmhabit, JitPack only) class binding.command.BindingAction.
package me.goldze.mvvmhabit.binding.command;

/**
 * The action that a BindingCommand runs.
 */
public interface BindingAction {
    void call();
}
