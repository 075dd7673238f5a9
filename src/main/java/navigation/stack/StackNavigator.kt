package navigation.stack

/** The navigator of a stack of screens; a StackEntry keeps the controller builder it was built with. */
class StackNavigator {
    class Controllers {
        /** Builds the controllers of one stack entry (StackEntry holds one; nothing reads it yet). */
        class ControllerBuilder
    }
}
