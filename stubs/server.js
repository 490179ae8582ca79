// Stand-in for the app's backend, for the example only: a socket.io 4.8 server that also speaks
// engine.io protocol 3 (allowEIO3) for the 1.x Java client, on 127.0.0.1 at PORT (default 3000).
const http = require("http");
const { Server } = require("socket.io");

const port = Number(process.env.PORT || 3000);
const server = http.createServer();
const io = new Server(server, { allowEIO3: true });

io.on("connection", (socket) => {
  console.log("connection", socket.id, "query", JSON.stringify(socket.handshake.query));
  socket.on("message", (...args) => {
    const ack = typeof args[args.length - 1] === "function" ? args.pop() : () => {};
    console.log("request", socket.id, JSON.stringify(args));
    if (args.length === 0 || args[0] == null || args[0] === "") {
      ack("empty request");
      return;
    }
    ack(null, JSON.stringify(args));
    socket.emit("message", args.join(" "));
  });
});

server.listen(port, "127.0.0.1", () => console.log("listening on 127.0.0.1:" + port));
