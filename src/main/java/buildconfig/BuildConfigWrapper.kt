package buildconfig

/** Build settings handed to the log writer and the record queue specs. */
open class BuildConfigWrapper
