// Stands for Firebase components' event Publisher (com.google.firebase.events.Publisher) under the
// name the first commit's code uses, handing on to it.
package events;

public interface EventPublisher extends com.google.firebase.events.Publisher {
}
