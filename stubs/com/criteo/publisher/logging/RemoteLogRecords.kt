// Stands for the Criteo publisher SDK's batch of remote log records
// (com.criteo.publisher.logging.RemoteLogRecords): the messages of one batch.
package com.criteo.publisher.logging

data class RemoteLogRecords(val messages: List<String>)
