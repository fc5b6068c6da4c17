// Stand-in for mvvmhabit (me.goldze.mvvmhabit, JitPack only) class binding.command.BindingCommand.
package me.goldze.mvvmhabit.binding.command;

/**
 * A command that a bound view runs, e.g. on click.
 */
public class BindingCommand<T> {

    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    /**
     * Unlike mvvmhabit's command, this one has no canExecute check.
     */
    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
